// Stand-in for androidx.biometric's fingerprint dialog as its reset task reads it
// (app.io.TaskRunnable kind 20): the context it is shown in and its icon and help message.
package fingerprint

import android.content.Context

class FingerprintDialog(private val context: Context?) {
    class StatusView {
        var icon = 0
        var text: CharSequence = ""

        fun setIconRes(state: Int) {
            icon = state
        }

        fun setMessage(message: CharSequence) {
            text = message
        }
    }

    val statusView = StatusView()

    fun findContext(): Context? = context
}
