/*
 * Handles revenue reports for a shown native ad. When an ad unit id is known, the value in micros,
 * the currency code and the precision go to AdConfig.revenueLogger under the ad's event prefix and
 * the ad_revenue string. It then clears the shared isLoading and loadedNativeAd, so the next show
 * requests a fresh ad, and tells the caller through onAdImpression.
 */
package ads.nativead

import android.app.Activity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import config.AdConfig

class NativeAdPaidListener(
    val activity: Activity,
    val adsNativeKey: String,
    val adId: String?,
    val finishListener: AdFinishListener?,
    val variant: Int,
) :
    OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // Variant 0 comes from loadAndShowNativeAd's held-ad path and variant 1 from
        // NativeAdListener2; both branches take the same steps.
        when (variant) {
            0 -> {
                if (adId != null) {
                    AdConfig.revenueLogger.invoke(
                        adsNativeKey,
                        activity.getString(R.string.ad_revenue),
                        adValue.valueMicros,
                        adValue.currencyCode,
                        adValue.precisionType,
                        adId
                    )
                }

                isLoading = false
                loadedNativeAd = null
                finishListener?.onAdImpression()
            }

            else -> {
                if (adId != null) {
                    AdConfig.revenueLogger.invoke(
                        adsNativeKey,
                        activity.getString(R.string.ad_revenue),
                        adValue.valueMicros,
                        adValue.currencyCode,
                        adValue.precisionType,
                        adId
                    )
                }

                isLoading = false
                loadedNativeAd = null
                finishListener?.onAdImpression()
            }
        }
    }
}
