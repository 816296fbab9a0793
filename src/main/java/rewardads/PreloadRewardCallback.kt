/*
 * Handles the result of a background rewarded interstitial load started by
 * RewardAdManager.preLoadRewardAd, updating the manager's shared currentAd and loading flags and
 * logging analytics events. On failure it retries through preLoadRewardAd with isBackAd false,
 * whose own callback then gets shouldRetry false, so there is at most one retry; otherwise it
 * reports adFailed. On success it stores the ad, attaches a paid-event listener and reports
 * adLoaded.
 */
package rewardads

import adconfig.AdConfig
import adrevenue.AdPaidEventListener
import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener

class PreloadRewardCallback(
    private val activity: Activity,
    private val placement: String,
    private val adFrontKey: String,
    private val shouldRetry: Boolean,
    private val callback: AdFinishListener?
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

        // Loading is cleared before the retry call because preLoadRewardAd only sends a new
        // request while loading is false and currentAd is null.
        RewardAdManager.loading = false

        if (AdConfig.isRetryEnabled && shouldRetry) {
            RewardAdManager.preLoadRewardAd(activity, placement, false,  callback)
        }else{
            callback?.adFailed()
        }
    }

    override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
        super.onAdLoaded(rewardedInterstitialAd)
        RewardAdManager.loading = false
        RewardAdManager.currentAd = rewardedInterstitialAd

        AdConfig.analytics.logEvent(
            "ads_reward_int",
            RewardAdManager.loadEvent,
            placement,
            rewardedInterstitialAd.adUnitId,
            null,
            rewardedInterstitialAd.responseInfo.mediationAdapterClassName,
            null
        )

        RewardAdManager.currentAd!!.setOnPaidEventListener(
            AdPaidEventListener(
                activity,
                RewardAdManager.currentAd!!,
                16
            )
        )

        // Unlike RewardLoadCallback, this path notifies the listener when the ad has loaded.
        callback?.adLoaded()
    }
}
