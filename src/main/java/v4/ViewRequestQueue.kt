package v4

import android.os.Handler
import android.os.Looper

/** Runs submitted view callbacks on the main thread, in order. */
class ViewRequestQueue {
    private val handler = Handler(Looper.getMainLooper())

    fun submit(callback: Runnable) {
        handler.post(callback)
    }
}
