package ads.reward

import android.app.Activity
import android.os.CountDownTimer
import rewardads.RewardAdManager

/**
 * Waits up to timeout ms for a rewarded ad (kind 0, RewardedAdLoader) or a rewarded interstitial
 * (other kinds, RewardAdManager). When the wait ends it clears the running flag and closes the
 * loading dialog, whose dismiss listener then shows the ad or reports the failure.
 */
class RewardLoadTimer(private val activity: Activity, timeout: Long, private val kind: Int) :
    CountDownTimer(timeout, 1000L) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        val dialog = if (kind == 0) {
            RewardedAdLoader.timerRunning = false
            RewardedAdLoader.dialog
        } else {
            RewardAdManager.isTimerRunning = false
            RewardAdManager.loadingDialog
        }
        if (!activity.isFinishing && !activity.isDestroyed) dialog?.dismiss()
    }
}
