// Stand-in for a template engine's error printer (as the app names it).
package errors

interface ErrorPrinter {
    fun printError(throwable: Throwable)
}
