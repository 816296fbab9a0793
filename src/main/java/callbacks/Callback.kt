package callbacks

// A dialog's confirm action: what the message dialog runs on its positive button.
typealias Callback = () -> Any
