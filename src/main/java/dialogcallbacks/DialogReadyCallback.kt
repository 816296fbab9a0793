package dialogcallbacks

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.ui.callbacks.ServiceBridge
import extensions.baseConfig

/**
 * Run with a dialog once it is shown, the step chosen by [kind]. Kind 10 (the purchase dialog of
 * ServiceBridge) is ActionDispatcher's kind 10 under the name ServiceBridge uses: the dialog's
 * buttons take the app's primary colour.
 */
class DialogReadyCallback(private val target: Any, private val kind: Int) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        when (kind) {
            10 -> {
                val color = ((target as ServiceBridge).activity as Activity).baseConfig.primaryColor
                for (which in intArrayOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL)) {
                    dialog.getButton(which)?.setTextColor(color)
                }
            }
        }
    }
}
