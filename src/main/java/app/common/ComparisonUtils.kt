package app.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.Toast
import app.data.AppDataStore
import com.ralrazo.event.planner.reminder.R

/** Toasts, the settings helper and single flags, as the screens' callbacks call them. */
object ComparisonUtils {
    @JvmStatic
    fun showToast(context: Context, id: Int, length: Int) = showToast(context, context.getString(id), length)

    /** Shown on the main thread, from whichever thread the callback runs on. */
    @JvmStatic
    fun showToast(context: Context, text: String, length: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, length).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(context, text, length).show() }
        }
    }

    @JvmStatic
    fun toast(context: Context, id: Int, length: Int) = showToast(context, id, length)

    @JvmStatic
    fun toastRes(context: Context, id: Int, length: Int) = showToast(context, id, length)

    @JvmStatic
    fun showErrorToast(context: Context, e: Exception) =
        showToast(context, context.getString(R.string.unknown_error_occurred) + ": " + e, Toast.LENGTH_LONG)

    @JvmStatic
    fun showErrorToast(context: Context) = showToast(context, R.string.unknown_error_occurred, Toast.LENGTH_LONG)

    @JvmStatic
    fun baseConfig(context: Context): AppDataStore = AppDataStore.getConfig(context)

    @JvmStatic
    fun hasFlag(context: Context, key: String): Boolean = baseConfig(context).prefs.getBoolean(key, false)

    @JvmStatic
    fun formatSeconds(context: Context, seconds: Int): String = AppDataStore.formatSeconds(context, seconds)

    @JvmStatic
    fun setPreference(context: Context, key: String, value: Boolean) =
        baseConfig(context).prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
