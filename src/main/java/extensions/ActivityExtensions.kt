package extensions

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.common.getAlertDialogBuilder
import app.common.showDialog

/** Dialog helpers called in their compiled static form. */
object ActivityExtensions {
    @JvmStatic
    fun getAlertDialogBuilder(activity: Activity): AlertDialog.Builder = activity.getAlertDialogBuilder()

    /**
     * Shows view in a dialog built from builder, titled titleText (or titleId when that is empty),
     * and hands the dialog to callback. Mask bits 4 and 16 leave titleId and cancelOnTouchOutside
     * to their defaults (none, true).
     */
    @JvmStatic
    fun setupDialog(
        activity: Activity,
        view: View,
        builder: AlertDialog.Builder,
        titleId: Int,
        titleText: String,
        cancelOnTouchOutside: Boolean,
        callback: ((AlertDialog) -> Any?)?,
        mask: Int
    ) {
        val id = if (mask and 4 != 0) 0 else titleId
        val title = titleText.ifEmpty { if (id != 0) activity.getString(id) else "" }
        activity.showDialog(view, builder, title, if (mask and 16 != 0) true else cancelOnTouchOutside) { callback?.invoke(it) }
    }
}
