/*
 * Updates splash-screen state, picked by task: 0 marks the ad ready and rechecks whether to
 * continue, 1 only marks it ready, and any other value sets attempts to 101 and moves on to the
 * next screen.
 */
package app.ui.callbacks

import com.ralrazo.event.planner.reminder.activities.SplashScreenActivity

class SplashScreenCallback(
    private val activity: SplashScreenActivity,
    private val task: Int
) : () -> Unit {
    override fun invoke() {
        when (task) {
            0 -> {
                activity.isAdReady = true
                SplashScreenActivity.showContinueIfReady(activity)
            }
            1 -> {
                activity.isAdReady = true
            }
            else -> {
                activity.attempts = 101
                activity.navigateToNextScreen()
            }
        }
    }
}
