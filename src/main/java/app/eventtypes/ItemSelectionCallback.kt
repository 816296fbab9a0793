package app.eventtypes

/**
 * Callback for the delete choice dialog (mode 0) and for the result of the delete task (other modes).
 */
class ItemSelectionCallback(val adapter: EventTypeAdapter, val mode: Int) : (Any) -> Unit {
    override fun invoke(value: Any): Unit {
        when (mode) {
            0 -> {
                // Passes true only when the picked key equals layoutMode, which is the second
                // dialog choice.
                adapter.handleDeleteResult(value == adapter.layoutMode)
                return Unit
            }
            else -> {
                val allMarked = value as Boolean
                // The value comes from the background delete task, and DeferredAction kind 0 opens
                // a dialog, so it is posted to the UI thread.
                adapter.activity.runOnUiThread(DeferredAction(adapter, allMarked))
                return Unit
            }
        }
    }
}
