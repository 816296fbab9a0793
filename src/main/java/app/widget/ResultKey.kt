package app.widget

/** The key a result is reported under to a ListenerRegistry's listeners. */
data class ResultKey(val name: String)
