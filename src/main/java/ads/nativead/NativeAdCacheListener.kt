/*
 * Takes a loaded native ad from the Google Mobile Ads SDK and attaches it to the given
 * AdDataModel. It then returns that model to the caller and stores it in the shared AdCache with
 * its id key and requesting screen name, then notifies the finish listener.
 */
package ads.nativead

import callbacks.AdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import com.selrabex.common.utilities.ads.model.AdDataModel
import adcache.AdCache

class NativeAdCacheListener(
    private val adDataModel: AdDataModel?,
    private val loadCallback: AdLoadCallback<AdDataModel?, Int, Unit>,
    private var position: Int,
    private val adIdKey: String,
    private val oldActName: String,
    private val finishListener: AdFinishListener?,
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Both cache fields are cleared first, so AdCache.adDataModel is still null while
        // loadCallback runs. AdCache.oldActName is not set again here; only the model's own
        // oldActName field is.
        AdCache.oldActName = null
        AdCache.adDataModel = null
        adDataModel?.mNativeAd = nativeAd
        loadCallback.invoke(adDataModel, position)
        // Keep the loaded ad together with its id key and the screen that requested it
        AdCache.adDataModel = adDataModel
        adDataModel?.keyForAdIDFromNativeAdIdModelMap = adIdKey
        // With a null adDataModel the cache stays null and these writes do nothing.
        AdCache.adDataModel?.oldActName = oldActName
        finishListener?.adLoaded()
    }
}
