package app.io

/**
 * Compiler-left checks.
 */
object Checks {
    /**
     * Stands where a cast's result went unused; the target type is lost, so every value passes.
     */
    @JvmStatic
    fun verify(value: Any?) {
    }

    /** The same, where the cast is written as such. */
    @JvmStatic
    fun checkCast(value: Any?) {
    }

    /** The builder's text with text and end appended, as a toString writes "Name(" + text + ")". */
    @JvmStatic
    fun appendAndClose(builder: StringBuilder, text: String, end: Char): String =
        builder.append(text).append(end).toString()

    /** WorkManager's work state name by its ordinal. */
    @JvmStatic
    fun describeState(state: Int): String =
        arrayOf("ENQUEUED", "RUNNING", "SUCCEEDED", "FAILED", "BLOCKED", "CANCELLED").getOrElse(state) { state.toString() }
}
