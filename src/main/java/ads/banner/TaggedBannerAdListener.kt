/*
 * Listens to a banner load into a container and logs each lifecycle event through
 * AdConfig.eventLogger, using the container's tag as a record of success. onAdLoaded sets the tag
 * to true, swaps the placeholder out, adds the AdView if it has no parent yet, registers a
 * paid-event listener and calls finishListener.adLoaded. onAdFailedToLoad clears
 * BannerAdLoader.lastAdView for preloads, and may retry through
 * BannerAdLoader.loadBannerAdsInternal. Otherwise it picks a path by that tag: a container that
 * never loaded is emptied and finishListener.adFailed is called, while one that already loaded
 * keeps its views. There are no result callbacks here, only the AdFinishListener.
 */
package ads.banner

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.galranex.BannerAdUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import config.AdConfig
import kotlin.jvm.internal.Ref
import session.AdSessionState
import views.BannerContainerView

class TaggedBannerAdListener(
    val container: FrameLayout,
    val replacePlaceholder: Boolean,
    val placeholderRef: Ref.ObjectRef<*>,
    val adView: AdView,
    val placement: String,
    val loadedEvent: String,
    val screenName: String,
    val activity: Activity,
    val finishListener: AdFinishListener?,
    val preload: Boolean,
    val failedEvent: String,
    val fallbackEnabled: Boolean,
    val adKey: String,
    val adPlacement: String,
    val cacheable: Boolean,
    val retryOnFail: Boolean,
    val clickedEvent: String,
    val impressionEvent: String,
    val closedEvent: String,
    val openedEvent: String
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        AdConfig.eventLogger.logEvent(
            placement,
            clickedEvent,
            screenName,
            adView.adUnitId,
            "",
            adView.responseInfo?.mediationAdapterClassName,
            null
        )
    }

    override fun onAdClosed() {
        super.onAdClosed()
        AdSessionState.adClosed = true
        AdConfig.eventLogger.logEvent(
            placement,
            closedEvent,
            screenName,
            adView.adUnitId,
            "",
            adView.responseInfo?.mediationAdapterClassName,
            null
        )
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        AdConfig.eventLogger.logEvent(
            placement,
            failedEvent,
            screenName,
            adView.adUnitId,
            "",
            null,
            error.code.toString()
        )
        // A failed preload drops whatever BannerAdLoader.lastAdView holds.
        if (preload) {
            BannerAdLoader.lastAdView = null
        }
        // Needs both the global and the per-request fallback switch; the retry uses false as its
        // second argument, keeps the same container and listener, and the return skips all failure
        // handling for this attempt.
        if (AdConfig.fallbackAllowed && fallbackEnabled) {
            BannerAdLoader.loadBannerAdsInternal(
                activity,
                false,
                screenName,
                adKey,
                adPlacement,
                cacheable,
                retryOnFail,
                preload,
                container,
                replacePlaceholder,
                finishListener
            )
            return
        }
        // The tag is a Boolean only once a listener's onAdLoaded has set it, so this branch is for
        // a container that has never shown an ad and is cleared entirely.
        if (!(container.tag is Boolean)) {
            if (replacePlaceholder) {
                val placeholder = placeholderRef.element as BannerContainerView?
                placeholder?.stopLoading()
                val placeholder2 = placeholderRef.element as BannerContainerView?
                if (placeholder2 != null) {
                    com.facebook.appevents.g_2.j(placeholder2)
                }
            }
            val adFinishListener = finishListener
            if (adFinishListener != null) {
                adFinishListener.adFailed()
            }
            container.removeAllViews()
            com.facebook.appevents.g_2.j(container)
            return
        }
        // The container already holds a loaded banner, so its views are kept and finishListener is
        // not told of this failure; only the placeholder is stopped.
        if (replacePlaceholder) {
            val placeholder3 = placeholderRef.element as BannerContainerView?
            placeholder3?.stopLoading()
            val placeholder4 = placeholderRef.element as BannerContainerView?
            if (placeholder4 != null) {
                com.facebook.appevents.g_2.j(placeholder4)
            }
        }
        com.facebook.appevents.g_2.t(container)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        AdConfig.eventLogger.logEvent(
            placement,
            impressionEvent,
            screenName,
            adView.adUnitId,
            "",
            adView.responseInfo?.mediationAdapterClassName,
            null
        )
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // Set before anything else so a later failed reload into this same container takes the
        // keep-views path.
        container.tag = true
        if (replacePlaceholder) {
            val placeholder = placeholderRef.element as BannerContainerView?
            placeholder?.stopLoading()
            val placeholder2 = placeholderRef.element as BannerContainerView?
            if (placeholder2 != null) {
                com.facebook.appevents.g_2.j(placeholder2)
            }
            container.removeView(placeholderRef.element as View?)
        }
        // Android's addView throws if the view already has a parent, so the AdView is added only
        // when it is still detached.
        if (adView.parent == null) {
            container.addView(adView)
        }
        com.facebook.appevents.g_2.t(adView)
        AdConfig.eventLogger.logEvent(
            placement,
            loadedEvent,
            screenName,
            adView.adUnitId,
            "",
            adView.responseInfo?.mediationAdapterClassName,
            null
        )
        // AdCacheReset with variant 1 behaves like variant 0, clearing BannerAdLoader.lastAdView
        // only when preload is true.
        BannerAdUtils.setPaidEventListener(
            activity,
            adView,
            AdCacheReset(preload, 1),
            placement
        )
        val adFinishListener = finishListener
        if (adFinishListener != null) {
            adFinishListener.adLoaded()
        }
    }

    override fun onAdOpened() {
        super.onAdOpened()
        AdConfig.eventLogger.logEvent(
            placement,
            openedEvent,
            screenName,
            adView.adUnitId,
            "",
            adView.responseInfo?.mediationAdapterClassName,
            null
        )
    }
}
