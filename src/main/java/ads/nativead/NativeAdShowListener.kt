/*
 * Renders a freshly loaded native ad into the supplied ComponentHolder, records it on the
 * AdDataModel, and then reports success to the caller and the finish listener, in that order.
 */
package ads.nativead

import android.app.Activity
import android.util.Pair
import app.ui.ComponentHolder
import callbacks.AdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import com.selrabex.common.utilities.ads.model.AdDataModel

class NativeAdShowListener(
    private val customNativeAdView: ComponentHolder,
    private val activity: Activity,
    private val pair: Pair<Int?, Int?>?,
    private val adDataModel: AdDataModel?,
    private val loadCallback: AdLoadCallback<AdDataModel?, Int, Unit>,
    private var position: Int,
    private val finishListener: AdFinishListener?,
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // The holder is released before populateNativeAdView draws the new ad into it using the
        // size pair.
        customNativeAdView.release()
        populateNativeAdView(activity, nativeAd, customNativeAdView, pair)
        // The ad is stored only after the view is populated, so loadCallback sees both the filled
        // view and the model's ad.
        adDataModel?.mNativeAd = nativeAd
        loadCallback.invoke(adDataModel, position)
        finishListener?.adLoaded()
    }
}
