package app.common

import android.util.Log

/** In-App Messaging's debug log line, as the app's experiment step writes it. */
object DebugLog {
    @JvmStatic
    fun logd(message: String) {
        Log.d("FIAM.Headless", message)
    }
}
