package ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.selrabex.common.utilities.ads.AdModuleController
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener

/**
 * Loads the native ad adId into container over shimmerLayout (its label reads adLabelText) and
 * runs onResult once it loaded. With nativeAdEnabled false (the remote flag) the container is
 * hidden and nothing loads.
 */
fun loadNativeAd(
    context: Activity,
    adId: String,
    container: FrameLayout,
    nativeAdEnabled: Boolean,
    shimmerLayout: ViewGroup,
    adLabelText: String,
    onResult: () -> Any?
) {
    if (!nativeAdEnabled) {
        container.visibility = View.GONE
        return
    }
    shimmerLayout.findViewWithTag<TextView>(nativeads.NativeAdLayouts.AD_LABEL)?.text = adLabelText
    AdModuleController.with().showNative(
        activity = context,
        actName = adId,
        customAdditionalAdView = shimmerLayout,
        nativeAdFrameLayout = container,
        listener = object : AdFinishListener {
            override fun adLoaded() {
                onResult()
            }

            override fun adFinished() = Unit
            override fun adFailed() {
                container.visibility = View.GONE
            }

            override fun adFreeOrDisabled() {
                container.visibility = View.GONE
            }

            override fun adException() {
                container.visibility = View.GONE
            }
        }
    )
}
