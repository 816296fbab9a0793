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
}
