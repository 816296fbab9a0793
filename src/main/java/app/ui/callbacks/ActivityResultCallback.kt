package app.ui.callbacks

import android.content.Intent
import com.ralrazo.event.planner.reminder.activities.SettingsActivity

/** Kind 0: after the interstitial (shown or not), the main screen opens the settings screen. */
class ActivityResultCallback(private val activity: android.app.Activity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, SettingsActivity::class.java))
    }
}
