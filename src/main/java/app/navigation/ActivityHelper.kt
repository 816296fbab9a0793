package app.navigation

import android.app.Activity
import android.net.Uri
import android.widget.Toast
import app.common.ComparisonUtils
import com.ralrazo.event.planner.reminder.R
import java.io.OutputStream

/** Screen helpers the callbacks call. */
object ActivityHelper {
    @JvmStatic
    fun hideKeyboard(activity: Activity) = utils.SettingsHelper.hideKeyboard(activity)

    /**
     * Opens the file behind uri for writing and hands the stream to callback, which writes and
     * closes it; a file that cannot be opened is toasted and callback is not called.
     */
    @JvmStatic
    fun openOutputStream(activity: Activity, uri: Uri, callback: (Any?) -> Any?) {
        val stream: OutputStream? = try {
            activity.contentResolver.openOutputStream(uri)
        } catch (e: Exception) {
            null
        }
        if (stream == null) {
            ComparisonUtils.showToast(activity, R.string.could_not_create_file, Toast.LENGTH_SHORT)
            return
        }
        callback(stream)
    }
}
