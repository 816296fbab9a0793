package app.common

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog

/** A dialog builder for this activity. */
fun Activity.getAlertDialogBuilder(): AlertDialog.Builder = AlertDialog.Builder(this)

/** Shows view in a dialog built from builder, with title when not empty, and hands the dialog to callback. */
fun Activity.showDialog(
    view: View,
    builder: AlertDialog.Builder,
    title: String = "",
    cancelOnTouchOutside: Boolean = true,
    callback: ((AlertDialog) -> Unit)? = null
) {
    val dialog = builder.setView(view).create()
    if (title.isNotEmpty()) dialog.setTitle(title)
    dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
    dialog.show()
    callback?.invoke(dialog)
}
