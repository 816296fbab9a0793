package app.types

import android.os.Build
import android.os.Looper

/** Runs app work off the main thread, and answers the platform checks its callers make. */
object Dispatcher {

    /** Runs task on a new thread when called on the main thread, else right here. */
    @JvmStatic
    fun execute(task: () -> Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Thread { task() }.start()
        } else {
            task()
        }
    }

    @JvmStatic
    fun ensureBackgroundThread(task: () -> Any?) = execute(task)

    @JvmStatic
    fun runInBackground(task: () -> Any?) = execute(task)

    @JvmStatic
    fun dispatch(task: () -> Any?) = execute(task)

    /** Scoped storage: Android 10 and later. */
    @JvmStatic
    fun isScopedStorage(): Boolean = Build.VERSION.SDK_INT >= 29

    /** Per-app languages: Android 13 and later. */
    @JvmStatic
    fun isNewerPlatform(): Boolean = Build.VERSION.SDK_INT >= 33
}
