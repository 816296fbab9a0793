/*
 * Puts a fragment's view into the final state of its container operation; a null view means there
 * is nothing to change.
 */
package app.operations

import android.view.View
import android.view.ViewGroup
import app.transitions.ContainerOperation

/** Applies an operation's final state to a fragment's view. */
object Operations {
    @JvmStatic
    fun applyState(state: ContainerOperation.State, view: View?) {
        if (view == null) return
        when (state) {
            // A view without a ViewGroup parent is left as it is.
            ContainerOperation.State.REMOVED -> (view.parent as? ViewGroup)?.removeView(view)
            ContainerOperation.State.VISIBLE -> view.visibility = View.VISIBLE
            ContainerOperation.State.GONE -> view.visibility = View.GONE
            ContainerOperation.State.INVISIBLE -> view.visibility = View.INVISIBLE
        }
    }
}
