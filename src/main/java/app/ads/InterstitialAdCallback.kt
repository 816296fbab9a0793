package app.ads

import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener

/**
 * An interstitial's outcome for its caller: adLauncher runs once the ad was shown and closed,
 * onAdNotShown when it failed, threw or ads are off, onLoadSuccessNoOp when it loaded.
 */
class InterstitialAdCallback(
    private val adLauncher: () -> Unit,
    private val onAdNotShown: () -> Unit,
    private val onLoadSuccessNoOp: () -> Unit
) : AdFinishListener {

    override fun adLoaded() = onLoadSuccessNoOp.invoke()

    override fun adFinished() = adLauncher.invoke()

    override fun adFailed() = onAdNotShown.invoke()

    override fun adFreeOrDisabled() = onAdNotShown.invoke()

    override fun adException() = onAdNotShown.invoke()
}
