package app.permissions

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher

/**
 * Asks for the notification permission (Android 13 and later) by opening the app's notification
 * settings through the screen's launcher, and hands the answer to the callback; when it is granted
 * already or not needed, the callback gets true at once. The launcher's own result callback passes
 * the answer on with [onResult].
 */
object PermissionRequester {
    private var pending: ((Any?) -> Any?)? = null

    @JvmStatic
    fun request(activity: Activity, callback: (Any?) -> Any?, launcher: ActivityResultLauncher<Intent>) {
        if (Build.VERSION.SDK_INT < 33 ||
            activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        ) {
            callback(true)
            return
        }
        pending = callback
        launcher.launch(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        )
    }

    @JvmStatic
    fun onResult(granted: Boolean) {
        val callback = pending ?: return
        pending = null
        callback(granted)
    }
}
