package fullscreen

import ads.interstitial.InterstitialAdHelper
import android.app.Activity
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener

/**
 * Waits for a requested interstitial: once it loads it is shown with listener attached; every
 * other outcome goes straight to listener.
 */
class ShowOnLoadListener(
    private val activity: Activity,
    private val listener: AdFinishListener,
    private val actName: String,
    private val adKey: String,
    private val isShowInterAllowed: Boolean,
    private val skipShowing: Boolean
) : AdFinishListener {

    override fun adLoaded() {
        InterstitialAdHelper.showInterstitialAd(
            activity, actName, adKey, false, false, isShowInterAllowed, skipShowing, listener
        )
    }

    override fun adFailed() = listener.adFailed()
    override fun adFinished() = listener.adFinished()
    override fun adFreeOrDisabled() = listener.adFreeOrDisabled()
    override fun adException() = listener.adException()
    override fun adSkipped() = listener.adSkipped()
    override fun onAdImpression() = listener.onAdImpression()
}
