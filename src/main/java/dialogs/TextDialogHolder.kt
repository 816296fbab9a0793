package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** A text dialog shown over activity: ActionDispatcher 14 keeps the shown dialog here and readies it. */
class TextDialogHolder(val activity: Activity) {
    var dialog: AlertDialog? = null
}
