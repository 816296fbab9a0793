/*
 * Handles a successful native ad load for a ComponentHolder. It releases what the holder showed
 * and keeps the ad in the shared reference. It also stores the ad in a fresh AdCache.adDataModel
 * tagged with actName and the map key, tells the listener, then binds the ad with the padding
 * pair.
 */
package ads.nativead

import android.app.Activity
import android.util.Pair
import app.ui.ComponentHolder
import cache.AdCache
import com.google.android.gms.ads.nativead.NativeAd
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import com.selrabex.common.utilities.ads.model.AdDataModel
import kotlin.jvm.internal.Ref

class NativeAdLoadCallback(
    val customNativeAdView: ComponentHolder,
    val nativeAd: Ref.ObjectRef<NativeAd?>,
    val actName: String,
    val keyForAdIdModelMap: String,
    val listener: AdFinishListener?,
    val activity: Activity,
    val pair: Pair<Int?, Int?>?,
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(ad: NativeAd) {
        customNativeAdView.release()
        nativeAd.element = ad
        AdCache.adDataModel = AdDataModel()
        AdCache.adDataModel?.oldActName = actName
        AdCache.adDataModel?.mNativeAd = ad
        AdCache.adDataModel?.keyForAdIDFromNativeAdIdModelMap =
            keyForAdIdModelMap
        // The listener hears adLoaded before the view is populated.
        listener?.adLoaded()
        populateNativeAdView(
            activity,
            nativeAd.element!!,
            customNativeAdView,
            pair
        )
    }
}
