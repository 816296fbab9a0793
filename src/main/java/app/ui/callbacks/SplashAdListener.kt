package app.ui.callbacks

import com.ralrazo.event.planner.reminder.activities.SplashScreenActivity

/**
 * The splash interstitial's end (kind 6): shown and closed, or not shown at all, the splash goes
 * on with callback (the next screen).
 */
class SplashAdListener(
    private val activity: SplashScreenActivity,
    private val kind: Int,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!activity.isFinishing) callback()
    }
}
