package logging

import android.util.Log

/** Stand-in for the Facebook SDK's crash analyzer: writes the crash to the log only. */
object CrashLogger {
    fun log(throwable: Throwable) {
        Log.e("CrashLogger", "Crash reported", throwable)
    }
}
