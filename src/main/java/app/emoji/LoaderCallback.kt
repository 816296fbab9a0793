package app.emoji

import com.google.android.gms.internal.play_billing.B_2
import java.util.concurrent.ThreadPoolExecutor

/** Hands a metadata load's failure to the emoji loader's callback and ends its executor. */
class LoaderCallback(val callback: B_2, val executor: ThreadPoolExecutor) {
    fun onFailed(throwable: Throwable) {
        try {
            callback.l(throwable)
        } finally {
            executor.shutdown()
        }
    }
}
