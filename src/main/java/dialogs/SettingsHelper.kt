package dialogs

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.common.getAlertDialogBuilder
import app.common.showDialog

/** Builds and shows the app's dialogs. */
object SettingsHelper {
    @JvmStatic
    fun getAlertDialogBuilder(activity: Activity): AlertDialog.Builder = activity.getAlertDialogBuilder()

    /**
     * Shows view in a dialog made by builder, titled by titleId (or titleText when titleId is 0),
     * then hands the shown dialog to callback. flags is the callers' default-argument mask.
     */
    @JvmStatic
    fun setupDialog(
        activity: Activity,
        view: View,
        builder: AlertDialog.Builder,
        titleId: Int,
        titleText: String?,
        cancelOnTouchOutside: Boolean,
        callback: ((AlertDialog) -> Unit)?,
        flags: Int
    ) {
        if (activity.isDestroyed || activity.isFinishing) return
        val title = if (titleId != 0) activity.getString(titleId) else titleText.orEmpty()
        activity.showDialog(view, builder, title, cancelOnTouchOutside, callback)
    }
}
