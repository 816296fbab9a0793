// Stand-in for Firebase In-App Messaging's Logging helper as the app names it: debug lines under
// the FIAM tag.
package app.ui.callbacks

import android.util.Log

object LogHelper {
    @JvmStatic
    fun logd(message: String) {
        if (Log.isLoggable("FIAM.Headless", Log.DEBUG)) Log.d("FIAM.Headless", message)
    }
}
