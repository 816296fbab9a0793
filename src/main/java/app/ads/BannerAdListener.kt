package app.ads

import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener

/** Tells a banner's caller of its impression and of a failed load. */
class BannerAdListener(
    private val onAdImpression: () -> Unit,
    private val onAdFailedToLoad: () -> Unit
) : AdFinishListener {

    override fun onAdImpression() = onAdImpression.invoke()

    override fun adFailed() = onAdFailedToLoad.invoke()
}
