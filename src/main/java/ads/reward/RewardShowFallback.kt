/*
 * A callback that tries to show a held rewarded ad once the wait is over. Mode 0 first stops
 * RewardedAdLoader's timer and closes its dialog, then shows RewardedAdLoader.rewardedAd. Any
 * other mode clears RewardAdManager.isTimerRunning and shows RewardAdManager.currentAd. Before
 * showing, it attaches a RewardFullScreenCallback with the same mode, so later events update the
 * same holder.
 */
package ads.reward

import adsettings.AdConfig
import android.app.Activity
import app.functions.ActionCallback
import app.ui.callbacks.NativeAdLoadedCallback
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import rewardads.RewardAdManager

class RewardShowFallback(
    private val mode: Int,
    private val activity: Activity,
    private val listener: AdFinishListener,
    private val actName: String,
    private val finishOnFail: Boolean
) : ActionCallback {

    override fun invoke(): Any {
        when (mode) {

            0 -> {
                val safeAct = activity

                RewardedAdLoader.timerRunning = false

                // The dialog is dismissed only while the activity is alive. For a finishing or
                // destroyed activity the dialog fields are left as they are.
                if (!safeAct.isDestroyed && !safeAct.isFinishing) {
                    RewardedAdLoader.dialog?.dismiss()
                    RewardedAdLoader.dialogActive = false
                    RewardedAdLoader.dialog = null
                }

                RewardedAdLoader.timer?.cancel()
                RewardedAdLoader.timer = null

                if (RewardedAdLoader.rewardedAd != null) {

                    if (RewardedAdLoader.rewardedAd != null) {
                        // With ads disabled the method returns without showing the ad and without
                        // notifying the listener.
                        if (AdConfig.adsDisabled) return Unit
                    }

                    val ad = RewardedAdLoader.rewardedAd!!
                    ad.fullScreenContentCallback = RewardFullScreenCallback(
                        0, safeAct, listener, actName, finishOnFail
                    )

                    RewardedAdLoader.rewardedAd!!.show(
                        safeAct,
                        NativeAdLoadedCallback(3)
                    )

                } else {

                    // With no ad held, a load that is still running means nothing is reported here
                    // and the load callback decides the outcome. Otherwise the listener gets
                    // adFailed.
                    if (!RewardedAdLoader.loading) {
                        listener.adFailed()
                    }
                }
            }

            else -> {
                // This mode touches no dialog or timer object, only the running flag.
                RewardAdManager.isTimerRunning = false

                if (RewardAdManager.currentAd != null) {

                    if (RewardAdManager.currentAd != null) {
                        if (AdConfig.adsDisabled) return Unit
                    }

                    val ad = RewardAdManager.currentAd!!
                    ad.fullScreenContentCallback = RewardFullScreenCallback(
                        1, activity, listener, actName, finishOnFail
                    )

                    RewardAdManager.currentAd!!.show(
                        activity,
                        NativeAdLoadedCallback(27)
                    )

                } else {

                    if (!RewardAdManager.loading) {
                        listener.adFailed()
                    }
                }
            }
        }
        return Unit
    }
}
