package app.values

/** Gives a value when asked. */
fun interface ValueProvider {
    fun get(): Any?
}
