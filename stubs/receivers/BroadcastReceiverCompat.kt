// Stand-in for the Play Billing library's purchases-updated broadcast receiver (no billing service
// here, so nothing is ever delivered to it).
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class BroadcastReceiverCompat(val owner: Any, val exported: Boolean) : BroadcastReceiver() {
    var registered = false

    fun register(context: Context, filter: IntentFilter) {
        if (!registered) {
            context.registerReceiver(this, filter, if (exported) Context.RECEIVER_EXPORTED else Context.RECEIVER_NOT_EXPORTED)
            registered = true
        }
    }

    override fun onReceive(context: Context, intent: Intent) {}
}
