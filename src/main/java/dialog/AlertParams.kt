package dialog

import android.content.Context
import android.content.DialogInterface

/** The texts and the neutral button of an [alert.AlertDialogBuilder], read when it creates the dialog. */
class AlertParams(val context: Context) {
    var title: CharSequence? = null
    var message: CharSequence? = null
    var neutralButtonText: CharSequence? = null
    var neutralButtonListener: DialogInterface.OnClickListener? = null
}
