package dialogcallbacks

import androidx.appcompat.app.AlertDialog
import app.ui.callbacks2.ActionDispatcher

/**
 * Run with a dialog once it is shown: ActionDispatcher's step of the same kind, as a dialog
 * callback (kind 10, ServiceBridge's purchase dialog: the buttons take the app's primary colour).
 */
class DialogReadyCallback(private val target: Any, private val kind: Int) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        ActionDispatcher(target, kind).invoke(dialog)
    }
}
