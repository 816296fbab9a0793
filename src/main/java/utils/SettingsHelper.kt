package utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import app.common.getAlertDialogBuilder
import app.common.showDialog

/** Small screen helpers the settings, picker and list screens share. */
object SettingsHelper {

    /** Closes the soft keyboard of the activity's window. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity.currentFocus ?: activity.window.decorView
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Before another screen opens: the focused field lets go, so no keyboard follows it. */
    @JvmStatic
    fun prepareForNavigation(activity: Activity) {
        activity.currentFocus?.clearFocus()
    }

    @JvmStatic
    fun prepareLaunch(activity: Activity) = prepareForNavigation(activity)

    @JvmStatic
    fun markLaunched(activity: Activity) = hideKeyboard(activity)

    /** Before a picker dialog shows: the keyboard closes. */
    @JvmStatic
    fun prepareForDialog(activity: Activity) = hideKeyboard(activity)

    /** Before a screen finishes: the keyboard closes. */
    @JvmStatic
    fun beforeExit(activity: Activity) = hideKeyboard(activity)

    @JvmStatic
    fun createDialogBuilder(activity: Activity): AlertDialog.Builder = activity.getAlertDialogBuilder()

    /**
     * Shows view in a dialog made by builder, titled by titleId (or titleText when titleId is 0),
     * then hands the shown dialog to callback. mask is the callers' default-argument mask: with
     * its bit 16 the dialog keeps its default, closing on a touch outside.
     */
    @JvmStatic
    fun showDialog(
        activity: Activity, view: View, builder: AlertDialog.Builder, titleId: Int, titleText: String?,
        cancelOnTouchOutside: Boolean, callback: ((AlertDialog) -> Unit)?, mask: Int
    ) {
        if (activity.isDestroyed || activity.isFinishing) return
        val title = if (titleId != 0) activity.getString(titleId) else titleText.orEmpty()
        activity.showDialog(view, builder, title, cancelOnTouchOutside || (mask and 16) != 0, callback)
    }

    /** Opens the system settings page of the app named by packageName. */
    @JvmStatic
    fun open(context: Context, packageName: String) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
