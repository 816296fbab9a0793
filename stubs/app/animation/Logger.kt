package app.animation

import android.util.Log

/** Stand-in for Firebase In-App Messaging's debug log: writes to the log only. */
object Logger {
    @JvmStatic
    fun debug(message: String) {
        Log.d("FIAM.Display", message)
    }
}
