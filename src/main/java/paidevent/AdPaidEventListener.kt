/*
 * Forwards each paid event of a rewarded ad to AdConfig's revenue logger, with the event name and
 * the ad unit id chosen by kind.
 */
package paidevent

import android.app.Activity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import config.AdConfig

/**
 * Logs a rewarded ad's paid revenue: kind 4 a RewardedAd under "ads_reward", kind 16 a
 * RewardedInterstitialAd under "ads_reward_int".
 */
class AdPaidEventListener(private val activity: Activity, private val ad: Any, private val kind: Int) :
    OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        // Any kind other than 4 is cast to RewardedInterstitialAd, so the ad must match its kind
        // or the cast throws.
        val (eventName, adId) = when (kind) {
            4 -> "ads_reward" to (ad as RewardedAd).adUnitId
            else -> "ads_reward_int" to (ad as RewardedInterstitialAd).adUnitId
        }
        // valueMicros is the revenue in millionths of the currency unit.
        AdConfig.revenueLogger.invoke(
            eventName,
            activity.getString(com.selrabex.common.utilities.R.string.ad_revenue),
            adValue.valueMicros,
            adValue.currencyCode,
            adValue.precisionType,
            adId
        )
    }
}
