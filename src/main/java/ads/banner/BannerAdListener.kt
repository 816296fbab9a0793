/*
 * Handles Google Mobile Ads callbacks for a banner shown inside a FrameLayout and keeps that
 * container in step with the result. Every callback logs through AdConfig.analyticsLogger, with
 * the event name given to the constructor for that callback, the screen name, the source, the ad
 * unit id and the mediation adapter class. A successful load tags the container, can clear and
 * detach the banner held in holder, and attaches the AdView. A failed load either starts a new
 * load through BannerAdHelper.loadBannerAd or tidies the container, depending on whether a banner
 * has loaded there before.
 */
package ads.banner

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import ads.config.AdConfig
import ads.module.AdDefaultLambda
import ads.session.AdSessionState
import ads.view.BannerContainerView
import app.galranex.BannerAdUtils
import com.facebook.appevents.g_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import kotlin.jvm.internal.Ref

/**
 * Each event name is a constructor argument, so one listener class can log different names for
 * each placement; holder is a shared reference to the banner that an earlier load placed in the
 * container.
 */
class BannerAdListener(
    private val container: FrameLayout,
    private val replaceExisting: Boolean,
    private val holder: Ref.ObjectRef<BannerContainerView?>,
    private val adView: AdView,
    private val screenName: String,
    private val loadedEvent: String,
    private val adSource: String,
    private val activity: Activity,
    private val finishListener: AdFinishListener?,
    private val failedEvent: String,
    private val interstitialEnabled: Boolean,
    private val adKey: String,
    private val showOnLoad: Boolean,
    private val layoutId: Int?,
    private val clickEvent: String,
    private val impressionEvent: String,
    private val closedEvent: String,
    private val openedEvent: String,
    ) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        AdConfig.analyticsLogger(
            screenName, clickEvent, adSource,
            adView.adUnitId, "",
            adView.responseInfo?.mediationAdapterClassName, null
        )
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // Closing sets a process-wide flag in AdSessionState before logging.
        AdSessionState.sessionClosed = true
        AdConfig.analyticsLogger(
            screenName, closedEvent, adSource,
            adView.adUnitId, "",
            adView.responseInfo?.mediationAdapterClassName, null
        )
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Failure logs carry no adapter class; the error code is sent as a string in its place.
        AdConfig.analyticsLogger(
            screenName, failedEvent, adSource,
            adView.adUnitId, "",
            null, error.code.toString()
        )

        // Retry runs only when both flags are true, with the same container, key and finish
        // listener and isFirstAd set to false; showOnLoad is passed as networkRequired and
        // layoutId as maxHeight.
        if (AdConfig.legacyEnabled&&interstitialEnabled) {
            BannerAdHelper.loadBannerAd(
                activity = activity,
                isFirstAd = false,
                actName = adSource,
                keyForAdIDFromBannerAdIdModelMap = adKey,
                networkRequired = showOnLoad,
                bannerAdFrameLayout = container,
                maxHeight = layoutId,
                loadInContainer = replaceExisting,
                adFinishListener = finishListener
            )
        } else {
            // Only onAdLoaded sets container.tag to true, so a Boolean tag means a banner loaded
            // in this container earlier; then finishListener is not told of the failure and the
            // container keeps its views.
            if (container.tag is Boolean) {
                if (replaceExisting) {
                    holder.element?.clear()
                    (holder.element as? View)?.let { g_2.j(it) }
                }
                g_2.t(container)
            } else {
                // No earlier success here, so failure is reported and the container is emptied.
                if (replaceExisting) {
                    holder.element?.clear()
                    (holder.element as? View)?.let { g_2.j(it) }
                }
                finishListener?.adFailed()
                container.removeAllViews()
                g_2.j(container)
            }
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        AdConfig.analyticsLogger(
            screenName, impressionEvent, adSource,
            adView.adUnitId, "",
            adView.responseInfo?.mediationAdapterClassName, null
        )
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // The tag marks this container as having shown a loaded banner, which onAdFailedToLoad
        // checks.
        container.tag = true
        if (replaceExisting) {
            holder.element?.clear()
            (holder.element as? View)?.let { g_2.j(it) }
            // The old banner leaves the container before the new AdView is added, so only one is
            // shown.
            container.removeView(holder.element as? View)
        }
        adView
            .apply {
                // Adding a view that already has a parent throws, so the AdView is attached only
                // on its first successful load.
                if (parent == null) container.addView(this)
                g_2.t(this)

                AdConfig.analyticsLogger(
                    screenName, loadedEvent, adSource,
                    adUnitId, "",
                    responseInfo?.mediationAdapterClassName, null
                )
            }
            .also {
                BannerAdUtils.setPaidEventListener(activity, it, AdDefaultLambda.NOOP_THIRD, screenName)

            }
        // The finish listener is told last, after the view is attached and the load is logged.
        finishListener?.adLoaded()
    }

    override fun onAdOpened() {
        super.onAdOpened()
        AdConfig.analyticsLogger(
            screenName, openedEvent, adSource,
            adView.adUnitId, "",
            adView.responseInfo?.mediationAdapterClassName, null
        )
    }
}
