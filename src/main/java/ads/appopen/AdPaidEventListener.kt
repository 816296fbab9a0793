package ads.appopen

import android.app.Activity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.selrabex.common.utilities.R
import config.AdConfig

/**
 * Logs an ad's paid revenue under eventName. kind 0 takes an AppOpenAd, kind 1 an InterstitialAd,
 * kind 2 the native ad's unit id as a String.
 */
class AdPaidEventListener(
    private val eventName: String,
    private val activity: Activity,
    private val ad: Any,
    private val type: Int
) : OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        val adId = when (type) {
            0 -> (ad as AppOpenAd).adUnitId
            1 -> (ad as InterstitialAd).adUnitId
            else -> ad as String
        }
        AdConfig.revenueLogger.invoke(
            eventName,
            activity.getString(R.string.ad_revenue),
            adValue.valueMicros,
            adValue.currencyCode,
            adValue.precisionType,
            adId
        )
    }
}
