package app.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Runs callbacks on the main thread (the biometric prompt's results, kind 4). */
class CallbackExecutor(val kind: Int) : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
