/*
 * Handles the result of a user-facing rewarded interstitial load started by
 * RewardAdManager.loadRewardAd, sharing the manager's currentAd, loading, loadingDialog and timer
 * state. A failure either retries once through loadRewardAd with shouldRetry false, or tears down
 * the dialog and timer and reports adFailed. A success only stores the ad and attaches a
 * paid-event listener.
 */
package rewardads

import adconfig.AdConfig
import adrevenue.AdPaidEventListener
import android.app.Activity
import android.app.Dialog
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener

class RewardLoadCallback(
    private val placement: String,
    private val adFrontKey: String,
    private val shouldRetry: Boolean,
    private val activity: Activity,
    private val canCancelDialog: Boolean,
    private val isBackAd: Boolean,
    private val dialogToUse: Dialog?,
    private val callback: AdFinishListener
) : RewardedInterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)


        RewardAdManager.currentAd = null

        AdConfig.analytics.logEvent(
            "ads_reward_int",
            RewardAdManager.ftlEvent,
            placement,
            adFrontKey,
            null,
            null,
            loadAdError.code.toString()
        )

        // Cleared before the retry so that loadRewardAd takes its request branch rather than the
        // in-flight branch, which would only start a timer.
        RewardAdManager.loading = false

        if (AdConfig.isRetryEnabled && shouldRetry) {
            RewardAdManager.loadRewardAd(
                activity, placement, canCancelDialog, isBackAd, dialogToUse, callback,false
            )
        } else {
            if (!activity.isDestroyed && !activity.isFinishing) {
                // The dismiss listener set in showLoadingDialog is removed first so that closing
                // the dialog here does not run it.
                RewardAdManager.loadingDialog?.setOnDismissListener(null)
                RewardAdManager.loadingDialog?.dismiss()

                RewardAdManager.debugEnabled = false
                RewardAdManager.loadingDialog = null
            }

            RewardAdManager.retryTimer?.cancel()

            RewardAdManager.retryTimer = null
            RewardAdManager.isTimerRunning = false
            callback.adFailed()
        }
    }

    /**
     * No listener method is called on success. The ad waits in currentAd, where a later
     * loadRewardAd call finds it and posts a RewardShowTask.
     */
    override fun onAdLoaded(p0: RewardedInterstitialAd) {
        super.onAdLoaded(p0)
        RewardAdManager.loading = false
        RewardAdManager.currentAd = p0

        AdConfig.analytics.logEvent(
            "ads_reward_int",
            RewardAdManager.loadEvent,
            placement,
            p0.adUnitId,
            null,
            p0.responseInfo.mediationAdapterClassName,
            null
        )

        RewardAdManager.currentAd!!.setOnPaidEventListener(
            AdPaidEventListener(
                activity,
                RewardAdManager.currentAd!!,
                16
            )
        )
    }
}
