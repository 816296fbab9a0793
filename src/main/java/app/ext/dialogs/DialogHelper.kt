package app.ext.dialogs

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

/** Builds and shows the app's dialogs, with the builder's button setters under the names the callers use. */
object DialogHelper {
    /** AppCompat's dialog builder: k sets the positive button, j the negative one. */
    class Builder(context: Context) : AlertDialog.Builder(context) {
        fun k(textId: Int, listener: DialogInterface.OnClickListener?): Builder = apply { setPositiveButton(textId, listener) }

        fun j(textId: Int, listener: DialogInterface.OnClickListener?): Builder = apply { setNegativeButton(textId, listener) }
    }

    @JvmStatic
    fun getAlertDialogBuilder(activity: Activity): Builder = Builder(activity)

    /** Shows view in builder's dialog (titled by titleId, or titleText) and hands the shown dialog to callback; flags is the default-argument mask. */
    @JvmStatic
    fun setupDialogStuff(
        activity: Activity,
        view: View,
        builder: AlertDialog.Builder,
        titleId: Int,
        titleText: String?,
        cancelOnTouchOutside: Boolean,
        callback: ((AlertDialog) -> Unit)?,
        flags: Int
    ) = dialogs.SettingsHelper.setupDialog(activity, view, builder, titleId, titleText, cancelOnTouchOutside, callback, flags)
}
