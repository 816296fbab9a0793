/*
 * Listens to one AdView banner load, logs every lifecycle event through AdConfig.eventLogger with
 * the placement, screen name, ad unit id and mediation adapter, and updates the placeholder,
 * container and callbacks. On success it takes the placeholder out of the container, registers a
 * paid-event listener, then calls showCallback before finishListener.adLoaded. On failure it
 * clears BannerAdLoader.lastAdView for preloads and, if fallback is allowed, starts one more load
 * through BannerAdLoader.loadBannerAds and stops there. Otherwise it tears down the placeholder
 * and container and reports to finishListener and failCallback. Closing the ad sets the shared
 * AdSessionState.adClosed flag.
 */
package ads.banner

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.galranex.BannerAdUtils
import app.functions.ResultCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import com.selrabex.common.utilities.ads.model.AdDataModel
import config.AdConfig
import kotlin.jvm.internal.Ref
import session.AdSessionState
import views.BannerContainerView

/**
 * Each *Event string names what is logged for one callback; placeholderRef.element is read as a
 * nullable BannerContainerView, so a null element just skips the placeholder steps.
 */
class AdViewListener(
    val removePlaceholder: Boolean,
    val placeholderRef: Ref.ObjectRef<*>,
    val container: FrameLayout,
    val adView: AdView,
    val placement: String,
    val loadedEvent: String,
    val screenName: String,
    val activity: Activity,
    val showCallback: ResultCallback<AdDataModel?, Int, Unit>?,
    val adData: AdDataModel?,
    val adIndex: Int,
    val finishListener: AdFinishListener?,
    val preload: Boolean,
    val failedEvent: String,
    val fallbackEnabled: Boolean,
    val adKey: String,
    val adPlacement: String,
    val cacheable: Boolean,
    val retryOnFail: Boolean,
    val failCallback: ResultCallback<AdDataModel?, Int, Unit>?,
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

    /**
     * There is no mediation adapter name on failure, so null goes in that slot and the error code
     * is logged as text in the last one.
     */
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
        // Both the global AdConfig.fallbackAllowed and this request's fallbackEnabled must be
        // true; the retry passes false as its second argument and forwards every other setting and
        // callback unchanged. The return skips the cleanup below, so finishListener and
        // failCallback hear nothing from this attempt.
        if (AdConfig.fallbackAllowed && fallbackEnabled) {
            BannerAdLoader.loadBannerAds(
                activity,
                false,
                screenName,
                adKey,
                adPlacement,
                cacheable,
                retryOnFail,
                preload,
                container,
                removePlaceholder,
                finishListener,
                adData,
                adIndex,
                showCallback,
                failCallback
            )
            return
        }
        if (removePlaceholder) {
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
        // The AdView is attached to adData even though it failed; if adData is null the callback
        // still runs and receives null with adIndex.
        if (failCallback != null) {
            adData?.setMAdView(adView)
            failCallback.invoke(adData, adIndex)
        }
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
        if (removePlaceholder) {
            val placeholder = placeholderRef.element as BannerContainerView?
            placeholder?.stopLoading()
            val placeholder2 = placeholderRef.element as BannerContainerView?
            if (placeholder2 != null) {
                com.facebook.appevents.g_2.j(placeholder2)
            }
            // The placeholder is removed from the container only on success; on failure the whole
            // container is emptied instead.
            container.removeView(placeholderRef.element as View?)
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
        // Passes AdCacheReset(preload, 0). It clears BannerAdLoader.lastAdView only when preload
        // is true.
        BannerAdUtils.setPaidEventListener(
            activity,
            adView,
            AdCacheReset(preload, 0),
            placement
        )
        // showCallback gets adData with the loaded AdView attached, before finishListener is told,
        // so anything it does happens before adLoaded.
        if (showCallback != null) {
            adData?.setMAdView(adView)
            showCallback.invoke(adData, adIndex)
        }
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
