/*
 * Handles the result of a rewarded ad load started without showing the ad. On success it stores
 * the ad in RewardedAdLoader.rewardedAd, logs it and attaches a paid-event listener. On failure it
 * clears the ad and logs the error code. Both paths clear RewardedAdLoader.loading before
 * notifying the optional listener.
 */
package ads.reward

import adsettings.AdConfig
import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import paidevent.AdPaidEventListener

class RewardLoadCallback(
    private val activity: Activity,
    private val actName: String,
    private val adUnitId: String,
    private val showAfterFail: Boolean,
    private val listener: AdFinishListener?
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)

        RewardedAdLoader.rewardedAd = null

        AdConfig.eventLogger.invoke(
            "ads_reward",
            RewardedAdLoader.ftlEvent,
            actName,
            adUnitId,
            null,
            null,
            error.code.toString()
        )

        RewardedAdLoader.loading = false

        // On failure, if reloadOnFail and showAfterFail are both set, the load is retried through
        // preloadRewardAd with false and the same listener. Otherwise the listener gets adFailed.
        if (AdConfig.reloadOnFail && showAfterFail) {
            RewardedAdLoader.preloadRewardAd(
                activity,
                actName,
                false,
                listener
            )
        } else {
            listener?.adFailed()
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        super.onAdLoaded(ad)

        RewardedAdLoader.rewardedAd = ad
        RewardedAdLoader.loading = false

        AdConfig.eventLogger.invoke(
            "ads_reward",
            RewardedAdLoader.loadEvent,
            actName,
            ad.adUnitId,
            null,
            ad.responseInfo.mediationAdapterClassName,
            null
        )

        RewardedAdLoader.rewardedAd!!.setOnPaidEventListener(
            AdPaidEventListener(activity, RewardedAdLoader.rewardedAd!!, 4)
        )

        // listener is nullable, so a preload started without one ends here silently.
        listener?.adLoaded()
    }
}
