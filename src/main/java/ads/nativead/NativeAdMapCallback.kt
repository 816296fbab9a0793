/*
 * Stores a loaded native ad for later use. onNativeAdLoaded puts the ad in
 * NativeAdLoader2.nativeAd and in a new AdCache.adDataModel tagged with actName and the key. apply
 * passes actName, the key and its input, cast to tl, on to AppLovinAdImpl.b.
 */
package ads.nativead

import cache.AdCache
import com.applovin.impl.sdk.ad.AppLovinAdImpl
import com.applovin.impl.tl
import com.google.android.gms.ads.nativead.NativeAd
import com.selrabex.common.utilities.ads.model.AdDataModel
import mapping.ValueMapper

class NativeAdMapCallback(
    val actName: String,
    val keyForAdIdModelMap: String
) : NativeAd.OnNativeAdLoadedListener, ValueMapper {
    override fun apply(input: Any?): Any = AppLovinAdImpl.b(actName, keyForAdIdModelMap, input as tl)
    override fun onNativeAdLoaded(ad: NativeAd) {
        NativeAdLoader2.nativeAd = ad
        AdCache.adDataModel = AdDataModel()
        AdCache.adDataModel?.oldActName = actName
        AdCache.adDataModel?.mNativeAd = ad
        AdCache.adDataModel?.keyForAdIDFromNativeAdIdModelMap =
            keyForAdIdModelMap
        // The loading flag is cleared only after the cache is filled.
        NativeAdLoader2.isLoadingNativeAd = false
    }
}
