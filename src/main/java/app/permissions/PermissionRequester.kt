package app.permissions

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.ui2.AppScreen

/**
 * Asks for the notification permission (Android 13 and later) through the screen's own permission
 * request and hands the answer to the callback (true at once when it is held or not needed). The
 * screen's activity launcher comes along with the call; the request does not need it.
 */
object PermissionRequester {
    @JvmStatic
    fun request(activity: AppScreen, callback: (Any?) -> Any?, launcher: ActivityResultLauncher<Intent>) {
        activity.handleNotificationPermission { granted -> callback(granted) }
    }
}
