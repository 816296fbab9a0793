// Stand-in for the Facebook SDK's crash shield (as the app names it): a class that threw once is
// marked and skipped afterwards.
package safety

object CrashShield {
    private val crashing = HashSet<Class<*>>()

    @JvmStatic
    fun isCrashing(type: Class<*>): Boolean = type in crashing

    @JvmStatic
    fun handleThrowable(type: Class<*>, error: Throwable) {
        crashing.add(type)
    }
}
