package app.dialog

import app.ui.callbacks.DispatchRunnable

/**
 * The folder picker's listing result (kind 4): the entries of the folder read go to the screen's
 * thread, where DispatchRunnable kind 26 shows them.
 */
class BrowseCallback(val state: DocumentBrowseState, val kind: Int) : (Any?) -> Any? {
    override fun invoke(items: Any?): Any? {
        state.activity.runOnUiThread(DispatchRunnable(state, 26, items))
        return Unit
    }
}
