/*
 * Gathers the static toast, settings and storage-path helpers that the screens' callbacks call.
 * Every toast overload ends in the String form of showToast, which shows the toast at once on the
 * main thread and posts it there from any other thread. The settings helpers go through the
 * SharedPreferences of the AppDataStore that getConfig returns, fetched again on each call, so
 * nothing is kept between calls.
 */
package app.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.core.FileUtils
import app.data.AppDataStore
import app.extensions.formatMinutes
import app.storage.DocumentUtils
import app.storage.storageRoot
import com.ralrazo.event.planner.reminder.R

/** Toasts, the settings helper and single flags, as the screens' callbacks call them. */
object ComparisonUtils {
    @JvmStatic
    fun showToast(context: Context, id: Int, length: Int) = showToast(context, context.getString(id), length)

    /** Shown on the main thread, from whichever thread the callback runs on. */
    @JvmStatic
    fun showToast(context: Context, text: String, length: Int) {
        // A thread without a looper gets null from myLooper, so it also takes the posting branch
        // below.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, length).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(context, text, length).show() }
        }
    }

    /**
     * toast, toastText and toastRes are aliases that add nothing beyond the showToast overloads.
     */
    @JvmStatic
    fun toast(context: Context, id: Int, length: Int) = showToast(context, id, length)

    @JvmStatic
    fun toastText(context: Context, text: String, length: Int) = showToast(context, text, length)

    @JvmStatic
    fun toastRes(context: Context, id: Int, length: Int) = showToast(context, id, length)

    /**
     * The text is the resource string, then ": ", then the exception's toString, e.g. "<error
     * text>: java.io.IOException: disk full" for an IOException with that message.
     */
    @JvmStatic
    fun showErrorToast(context: Context, e: Exception) =
        showToast(context, context.getString(R.string.unknown_error_occurred) + ": " + e, Toast.LENGTH_LONG)

    @JvmStatic
    fun showErrorToast(context: Context) = showToast(context, R.string.unknown_error_occurred, Toast.LENGTH_LONG)

    @JvmStatic
    fun baseConfig(context: Context): AppDataStore = AppDataStore.getConfig(context)

    /**
     * A key that is absent reads as false.
     */
    @JvmStatic
    fun hasFlag(context: Context, key: String): Boolean = baseConfig(context).prefs.getBoolean(key, false)

    @JvmStatic
    fun formatSeconds(context: Context, seconds: Int): String = AppDataStore.formatSeconds(context, seconds)

    @JvmStatic
    fun formatMinutes(context: Context, minutes: Int, showBefore: Boolean): String = context.formatMinutes(minutes, showBefore)

    /** The internal shared storage's root. */
    @JvmStatic
    fun getPrimaryStoragePath(context: Context): String = context.storageRoot

    /** The SD card's root, "" when there is none. */
    @JvmStatic
    fun getSecondaryStoragePath(context: Context): String = DocumentUtils.findSdCardPath(context)

    /** The USB (OTG) storage's root, "" when none was picked. */
    @JvmStatic
    fun getUsbStoragePath(context: Context): String = FileUtils.otgPath(context)

    /**
     * apply() updates the in-memory preferences at once and writes them to disk in the background,
     * without reporting a failure.
     */
    @JvmStatic
    fun setPreference(context: Context, key: String, value: Boolean) =
        baseConfig(context).prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun openAppSettings(context: Context) = utils.SettingsHelper.open(context, context.packageName)
}
