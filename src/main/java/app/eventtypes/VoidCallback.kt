package app.eventtypes

/**
 * Callback that handles the delete confirmation (mode 0) or deletes the selected event types (other modes).
 */
class VoidCallback(val adapter: EventTypeAdapter, val mode: Int) : () -> Unit {
    override fun invoke(): Unit {
        when (mode) {
            0 -> {
                // Confirming the plain dialog counts the same as picking the layoutMode choice.
                adapter.handleDeleteResult(true)
                return Unit
            }
            else -> {
                adapter.deleteSelected()
                return Unit
            }
        }
    }
}
