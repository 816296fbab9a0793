package app.handlers

import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat

/** androidx.core's HandlerCompat.createAsync under the name the startup code calls. */
object AsyncHandler {
    @JvmStatic
    fun create(looper: Looper): Handler = HandlerCompat.createAsync(looper)
}
