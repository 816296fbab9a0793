// Stand-in for FreeMarker's stack-trace writer (as the app names it): prints a throwable and
// lines to the output it wraps.
package writers

interface Listener {
    fun printStackTrace(th: Throwable?)

    fun println()

    fun println(str: String?)

    fun print(str: String?)
}
