package coroutines

/** kotlinx.coroutines' OnUndeliveredElement helpers under the name the app's callbacks use. */
object UndeliveredElements {
    /**
     * Calls onUndeliveredElement with element; a throwable it throws is returned wrapped (or added
     * to the given exception as suppressed), null when it returns normally.
     */
    @JvmStatic
    fun callCatching(
        onUndeliveredElement: (Any?) -> Any?,
        element: Any?,
        undeliveredElementException: Throwable?
    ): Throwable? {
        try {
            onUndeliveredElement(element)
        } catch (ex: Throwable) {
            if (undeliveredElementException != null && undeliveredElementException.cause !== ex) {
                undeliveredElementException.addSuppressed(ex)
            } else {
                return RuntimeException("Exception in undelivered element handler for $element", ex)
            }
        }
        return undeliveredElementException
    }
}
