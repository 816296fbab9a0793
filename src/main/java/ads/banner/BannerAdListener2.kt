/*
 * Reports each lifecycle callback of a banner ad to AdConfig.eventLogger under the event names
 * picked by the loader that created the listener, and acts on the load result. The type value
 * decides which loader's shared AdView it reads and which loader it asks to retry. A success marks
 * the container's tag true and calls adLoaded. A failure either retries once with the back id or,
 * when nothing has loaded into the container, empties it and calls adFailed.
 */
package ads.banner

import android.app.Activity
import android.widget.FrameLayout
import ads.module.AdDefaultLambda
import ads.session.AdSessionState
import app.galranex.BannerAdUtils
import com.facebook.appevents.g_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import ads.config.AdConfig

/**
 * The load arguments are kept alongside the event names so that a failed load can be repeated with
 * the same activity, placement, size, container and finish listener.
 */
class BannerAdListener2(
    private val container: FrameLayout,
    private val tag: String,
    private val loadEvent: String,
    private val placement: String,
    private val adFinishListener: AdFinishListener?,
    private val activity: Activity,
    private val failEvent: String,
    private val useOtherModel: Boolean,
    private val screenName: String,
    private val adSize: String,
    private val requireNetwork: Boolean,
    private val clickEvent: String,
    private val impressionEvent: String,
    private val closeEvent: String,
    private val openEvent: String,
    private val type: Int,
) : AdListener() {

    // 0 = banner from BannerAdLoader2, otherwise the splash banner
    private val adView: AdView?
        get() = if (type == 0) BannerAdLoader2.adView else SplashBannerAdLoader.adView

    override fun onAdClicked() {
        super.onAdClicked()
        // Each event uses the same argument layout: tag, event name, placement, ad unit id, an
        // empty string, mediation adapter class name, and a last slot that only the failure path
        // fills.
        AdConfig.eventLogger.invoke(
            tag, clickEvent, placement, adView?.getAdUnitId(),
            "", adView?.getResponseInfo()?.getMediationAdapterClassName(), null
        )
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // Sets the shared session flag so code reading AdSessionState can see that a banner was
        // closed; nothing in this listener resets it.
        AdSessionState.isAdClosed = true
        AdConfig.eventLogger.invoke(
            tag, closeEvent, placement, adView?.getAdUnitId(),
            "", adView?.getResponseInfo()?.getMediationAdapterClassName(), null
        )
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // On failure the adapter slot is null and the last slot holds the numeric error code as
        // text, so code 3 is logged as "3".
        AdConfig.eventLogger.invoke(
            tag, failEvent, placement, adView?.getAdUnitId(),
            "", null, error.getCode().toString()
        )

        // Only a listener built with useOtherModel true retries, and it passes false, so the retry
        // loads the back id and the new listener cannot retry again; type 0 retries through
        // BannerAdLoader2, any other type through SplashBannerAdLoader.
        if (AdConfig.isBackupIdEnabled && useOtherModel) {
            if (type == 0) {
                BannerAdLoader2.loadBannerAds(activity, false, placement, screenName, adSize, requireNetwork, container, adFinishListener)
            } else {
                SplashBannerAdLoader.loadBannerAds(activity, false, placement, screenName, adSize, requireNetwork, container, adFinishListener)
            }
        } else {
            // A Boolean tag means onAdLoaded already ran for this container, so it is not emptied;
            // only a container that never loaded is reported as failed and cleared.
            if (container.getTag() is Boolean) {
                g_2.t(container)
            } else {
                adFinishListener?.adFailed()
                container.removeAllViews()
                g_2.j(container)
            }
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()

        AdConfig.eventLogger.invoke(
            tag, impressionEvent, placement, adView?.getAdUnitId(),
            "", adView?.getResponseInfo()?.getMediationAdapterClassName(), null
        )
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // This tag makes a later failure on the same container take the keep branch in
        // onAdFailedToLoad.
        container.setTag(true)
        adView?.let { g_2.t(it) }
        AdConfig.eventLogger.invoke(
            tag, loadEvent, placement, adView?.getAdUnitId(),
            "", adView?.getResponseInfo()?.getMediationAdapterClassName(), null
        )
        // The paid event listener goes on whichever AdView the loader holds at this moment, since
        // adView is read again on each access.
        adView?.let { BannerAdUtils.setPaidEventListener(activity, it, AdDefaultLambda.INSTANCE, tag) }

        // adLoaded fires only after the tag, the load event and the paid listener are in place.
        adFinishListener?.adLoaded()
    }

    override fun onAdOpened() {
        super.onAdOpened()

        AdConfig.eventLogger.invoke(
            tag, openEvent, placement, adView?.getAdUnitId(),
            "", adView?.getResponseInfo()?.getMediationAdapterClassName(), null
        )
    }
}
