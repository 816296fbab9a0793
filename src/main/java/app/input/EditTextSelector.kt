package app.input

// The edit field whose caret is moved.
typealias EditTextSelector = android.widget.EditText
