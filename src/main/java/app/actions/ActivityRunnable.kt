package app.actions

import android.app.Activity
import com.example.base_module.activities.SubscriptionActivity

/**
 * Refreshes a screen on its UI thread; kind 28: the paywall's plan list is redrawn from the items
 * just loaded.
 */
class ActivityRunnable(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            28 -> (activity as SubscriptionActivity).adapter?.notifyDataSetChanged()
        }
    }
}
