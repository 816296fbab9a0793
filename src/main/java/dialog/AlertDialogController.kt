package dialog

import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import android.view.View

/**
 * AppCompat's AlertController under the app's name: a dialog's three buttons, the message each
 * one sends when clicked, and the handler that also dismisses the dialog (message 1).
 */
class AlertDialogController(val dialogInterface: DialogInterface, val handler: Handler) {
    var positiveButton: View? = null
    var positiveMessage: Message? = null
    var negativeButton: View? = null
    var negativeMessage: Message? = null
    var neutralButton: View? = null
    var neutralMessage: Message? = null
}
