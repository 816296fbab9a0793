/*
 * A Runnable that closes the loading dialog and then shows a rewarded ad. Mode 0 works on
 * RewardedAdLoader's dialog and rewardedAd. Any other mode uses RewardAdManager's loadingDialog
 * and currentAd, and clears RewardAdManager.debugEnabled so a later DialogDismissListener in that
 * mode can fire again. The show happens only while the holder's loading flag is still true and an
 * ad is held.
 */
package ads.reward

import adsettings.AdConfig
import android.app.Activity
import app.ui.callbacks.NativeAdLoadedCallback
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import rewardads.RewardAdManager

class RewardShowTask(
    private val mode: Int,
    private val activity: Activity,
    private val listener: AdFinishListener,
    private val actName: String,
    private val finishOnFail: Boolean
) : Runnable {

    override fun run() {
        when (mode) {

            0 -> {
                val safeAct = activity
                val activityName = actName
                val callback = listener

                if (!safeAct.isDestroyed && !safeAct.isFinishing) {
                    RewardedAdLoader.dialog?.dismiss()
                    RewardedAdLoader.dialogActive = false
                    RewardedAdLoader.dialog = null
                }

                // Close the loading dialog, then show the ad unless ads are disabled
                if (RewardedAdLoader.loading &&
                    RewardedAdLoader.rewardedAd != null &&
                    RewardedAdLoader.rewardedAd != null
                ) {
                    // With ads disabled the dialog is still closed, but no ad is shown and the
                    // listener is not called.
                    if (!AdConfig.adsDisabled) {
                        val ad = RewardedAdLoader.rewardedAd!!
                        // The same mode is passed on, so the full-screen events read and clear
                        // this same holder.
                        ad.fullScreenContentCallback = RewardFullScreenCallback(0, safeAct, callback, activityName, finishOnFail)
                        RewardedAdLoader.rewardedAd!!.show(
                            safeAct,
                            NativeAdLoadedCallback(3)
                        )
                    }
                }
            }

            else -> {
                val safeAct = activity
                val activityName = actName
                val callback = listener

                if (!safeAct.isDestroyed && !safeAct.isFinishing) {
                    RewardAdManager.loadingDialog?.dismiss()
                    RewardAdManager.debugEnabled = false
                    RewardAdManager.loadingDialog = null
                }

                // Unlike RewardShowFallback, this needs loading to be true. If loading is false or
                // no ad is held, the run only closes the dialog and reports nothing.
                if (RewardAdManager.loading &&
                    RewardAdManager.currentAd != null &&
                    RewardAdManager.currentAd != null
                ) {
                    if (!AdConfig.adsDisabled) {
                        val ad = RewardAdManager.currentAd!!
                        ad.fullScreenContentCallback = RewardFullScreenCallback(1, safeAct, callback, activityName, finishOnFail)
                        RewardAdManager.currentAd!!.show(
                            safeAct,
                            NativeAdLoadedCallback(27)
                        )
                    }
                }
            }
        }
    }
}
