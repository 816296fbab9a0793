package stacktrace

/**
 * Stand-in for the Facebook SDK's stack-frame check: a frame counts when it belongs to the
 * Facebook SDK's own packages.
 */
object StackTraceFilter {
    fun matches(element: StackTraceElement): Boolean = element.className.startsWith("com.facebook")
}
