package dialogs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import android.view.inputmethod.InputMethodManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.common.getAlertDialogBuilder
import app.common.showDialog
import app.dialog.PickerDialog
import app.dialog.PickerItem
import app.extensions.formatMinutes
import com.ralrazo.event.planner.reminder.R
import com.selrabex.common.utilities.ads.AdModuleController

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
        titleId: Int = 0,
        titleText: String? = null,
        cancelOnTouchOutside: Boolean = true,
        callback: ((AlertDialog) -> Unit)? = null,
        flags: Int = 0
    ) {
        if (activity.isDestroyed || activity.isFinishing) return
        val title = if (titleId != 0) activity.getString(titleId) else titleText.orEmpty()
        activity.showDialog(view, builder, title, cancelOnTouchOutside, callback)
    }

    /** Closes the soft keyboard that view holds. */
    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Closes the soft keyboard of the activity's window. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) = utils.SettingsHelper.hideKeyboard(activity)

    /** Holds back the app-open ad while a share sheet or system screen is in front. */
    @JvmStatic
    fun prepareForSharing(activity: Activity) {
        AdModuleController.with().setPreventOpenAdForSystemDialogAndShare()
    }

    /**
     * A list of minute choices with curMinutes checked, the last one a custom number of minutes;
     * callback gets the choice in seconds. The snooze picker offers no "none".
     */
    @JvmStatic
    fun showPickMinutesDialog(activity: Activity, curMinutes: Int, isSnoozePicker: Boolean = false, callback: (Int) -> Any?) {
        val minutes = (if (isSnoozePicker) sortedSetOf(1, 5, 10, 15, 30, 60) else sortedSetOf(0, 1, 5, 10, 15, 30, 60)).apply { add(curMinutes) }
        val items = ArrayList(minutes.mapIndexed { i, m -> PickerItem(i, activity.formatMinutes(m, false), m * 60) })
        items.add(PickerItem(items.size, activity.getString(R.string.custom), -2))
        PickerDialog(activity, items, minutes.indexOf(curMinutes)) { picked ->
            if (picked == -2) {
                CustomPeriodDialog(activity, curMinutes * 60, { callback(it) }, 13)
            } else {
                callback(picked as Int)
            }
        }
    }

    /** Says that the permission was not granted. */
    @JvmStatic
    fun permissionNotGranted(activity: Activity) {
        Toast.makeText(activity, R.string.permission_not_granted, Toast.LENGTH_LONG).show()
    }

    /** Opens the system settings page of packageName. */
    @JvmStatic
    fun openAppDetails(activity: Activity, packageName: String) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
