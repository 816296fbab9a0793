package ads.appopen

import android.app.Activity
import app.analytics.ConsentDismissListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.selrabex.common.utilities.R
import config.AdConfig

/**
 * Logs an ad's paid revenue under eventName. kind 0 takes an AppOpenAd, kind 1 an InterstitialAd,
 * kind 2 the native ad's unit id as a String.
 * Built with kind 9 first, it is instead the splash's consent-update success: the consent form is
 * shown if required, and once dismissed startup goes on (next) when ads may be requested.
 */
class AdPaidEventListener(
    private val eventName: String,
    private val activity: Activity,
    private val ad: Any,
    private val type: Int
) : OnPaidEventListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {

    private var next: Runnable? = null

    constructor(kind: Int, activity: Activity, consentInformation: ConsentInformation, next: Runnable, flag: Boolean) :
        this("", activity, consentInformation, kind) {
        this.next = next
    }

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

    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            activity,
            ConsentDismissListener(ad as ConsentInformation, next!!)
        )
    }
}
