/*
 * Receives Google Mobile Ads lifecycle callbacks for one ad request and turns each one into an
 * AdConfig.eventTracker.logEvent call, updating shared loader state along the way. The constructor
 * used picks the variant. Variant 0 keeps a real AdView and reads the unit id and mediation
 * adapter from it. Variant 1 keeps a cache id string in the same field and reads adapter info from
 * NativeAdLoader2.nativeAd. On a load failure, either variant starts a fallback load when
 * AdConfig.fallbackEnabled and useFallback are both true; otherwise it calls adFailed on the
 * listener. A successful load ends with listener.adLoaded once the shared state has been set.
 */
package ads.banner

import ads.cache.AdCache
import ads.config.AdConfig
import ads.module.AdDefaultLambda
import ads.nativead.NativeAdLoader2
import ads.nativead.attachPaidEventListener
import ads.session.AdSessionState
import android.app.Activity
import app.galranex.BannerAdUtils
import com.facebook.appevents.g_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener

class AdEventListener : AdListener {
    // 0: banner ad backed by an AdView, 1: native ad whose unit id is held in adView
    val variant: Int
    /**
     * Typed Any because it holds an AdView in variant 0 and a String cache id in variant 1. Every
     * callback casts it according to variant, so building with one constructor and reading it as
     * the other kind would throw ClassCastException.
     */
    val adView: Any
    val placement: String
    val loadedEvent: String
    val adSource: String
    val adUnitName: String
    val fallbackId: String
    val clickEvent: String
    val impressionEvent: String
    /**
     * Nullable. Every notification goes through a safe call, so a null listener simply gets no
     * adLoaded or adFailed calls.
     */
    val listener: AdFinishListener?
    val activity: Activity
    val closeEvent: String
    val openEvent: String
    /**
     * Checked only together with the global AdConfig.fallbackEnabled flag. Both must be true for a
     * failed load to start another load.
     */
    val useFallback: Boolean
    /**
     * Never read for decisions here. It is only forwarded unchanged to the fallback preload call
     * in both variants.
     */
    val retryOnFail: Boolean

    /**
     * Banner form: sets variant to 0 and stores the AdView that later callbacks cast back to read
     * adUnitId and responseInfo.
     */
    constructor(
        adView: AdView,
        placement: String,
        loadedEvent: String,
        adSource: String,
        listener: AdFinishListener?,
        activity: Activity,
        adUnitName: String,
        useFallback: Boolean,
        fallbackId: String,
        retryOnFail: Boolean,
        clickEvent: String,
        impressionEvent: String,
        closeEvent: String,
        openEvent: String
    ) {
        variant = 0
        this.adView = adView
        this.placement = placement
        this.loadedEvent = loadedEvent
        this.adSource = adSource
        this.listener = listener
        this.activity = activity
        this.adUnitName = adUnitName
        this.useFallback = useFallback
        this.fallbackId = fallbackId
        this.retryOnFail = retryOnFail
        this.clickEvent = clickEvent
        this.impressionEvent = impressionEvent
        this.closeEvent = closeEvent
        this.openEvent = openEvent
    }

    /**
     * Native form: sets variant to 1 and puts adCacheId into adView. The failure path later casts
     * it back to String to pass to NativeAdLoader2.preloadNativeAd.
     */
    constructor(
        placement: String,
        loadedEvent: String,
        adSource: String,
        adUnitName: String,
        fallbackId: String,
        clickEvent: String,
        impressionEvent: String,
        listener: AdFinishListener?,
        activity: Activity,
        closeEvent: String,
        openEvent: String,
        useFallback: Boolean,
        retryOnFail: Boolean,
        adCacheId: String
    ) {
        variant = 1
        this.placement = placement
        this.loadedEvent = loadedEvent
        this.adSource = adSource
        this.adUnitName = adUnitName
        this.fallbackId = fallbackId
        this.clickEvent = clickEvent
        this.impressionEvent = impressionEvent
        this.listener = listener
        this.activity = activity
        this.closeEvent = closeEvent
        this.openEvent = openEvent
        this.useFallback = useFallback
        this.retryOnFail = retryOnFail
        adView = adCacheId
    }

    /**
     * Logs the error code as text, so code 3 becomes "3", and then either chains a fallback load
     * or reports failure. This path never calls adLoaded.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (variant) {
            0 -> {
                val eventTracker = AdConfig.eventTracker
                val adUnitId = (adView as AdView).adUnitId
                val errorCode = adError.code.toString()
                val adUnitName = adUnitName
                val adSource = adSource
                eventTracker.logEvent(
                    placement,
                    adUnitName,
                    adSource,
                    adUnitId,
                    "",
                    null,
                    errorCode
                )
                // Cleared before any retry, so BannerAdLoader.lastAdView does not keep pointing at
                // a view from a request that just failed.
                BannerAdLoader.lastAdView = null
                if (AdConfig.fallbackEnabled && useFallback) {
                    val shouldDestroy = retryOnFail
                    val adListener = listener
                    // Reuses the same activity, listener and adSource, but passes fallbackId as
                    // the unit and false in the fifth position. The listener passed on is the
                    // original caller's.
                    BannerAdLoader.preloadBannerAd(
                        activity,
                        adListener,
                        adSource,
                        fallbackId,
                        false,
                        shouldDestroy
                    )
                } else {
                    val adListener = listener
                    adListener?.adFailed()
                }
            }

            else -> {

                super.onAdFailedToLoad(adError)
                AdConfig.eventTracker.logEvent(
                    placement,
                    openEvent,
                    adSource,
                    adUnitName,
                    null,
                    null,
                    adError.code.toString()
                )
                // Reset before a possible fallback, so NativeAdLoader2 sees no load in progress
                // when preloadNativeAd is called again.
                NativeAdLoader2.isLoadingNativeAd = false
                if (AdConfig.fallbackEnabled && useFallback) {
                    val shouldDestroy = listener
                    val adListener = activity
                    val adSource = adSource
                    // The cast to String relies on the second constructor having stored the cache
                    // id in adView.
                    NativeAdLoader2.preloadNativeAd(
                        adListener,
                        shouldDestroy,
                        adSource,
                        adView as String,
                        retryOnFail,
                        false
                    )
                } else {
                    listener?.adFailed()
                }
            }
        }
    }

    override fun onAdImpression() {
        if (variant != 0) {
            super.onAdImpression()
            // Both AdCache slots are emptied on a native impression, so neither cached ad is
            // reused after an ad has been shown.
            AdCache.cachedBannerAd = null
            AdCache.cachedNativeAd = null
            AdConfig.eventTracker.logEvent(
                placement,
                fallbackId,
                adSource,
                adUnitName,
                null,
                NativeAdLoader2.nativeAd?.responseInfo?.mediationAdapterClassName,
                null
            )
            return
        }
        super.onAdImpression()
        val eventTracker = AdConfig.eventTracker
        val adUnitId = (adView as AdView).adUnitId
        // The cast on the previous line smart-casts adView to AdView here. responseInfo can be
        // null, in which case the adapter name is logged as null.
        val mediationAdapter = adView.responseInfo?.mediationAdapterClassName
        val source = adSource
        eventTracker.logEvent(
            placement,
            impressionEvent,
            source,
            adUnitId,
            "",
            mediationAdapter,
            null
        )
    }

    override fun onAdClosed() {
        when (variant) {
            0 -> {
                super.onAdClosed()
                // Sets a session-wide flag that this class only ever sets to true and never
                // clears.
                AdSessionState.adClosed = true
                val eventTracker = AdConfig.eventTracker
                val adUnitId = (adView as AdView).adUnitId
                val mediationAdapter = adView.responseInfo?.mediationAdapterClassName
                val source = adSource
                eventTracker.logEvent(
                    placement,
                    closeEvent,
                    source,
                    adUnitId,
                    "",
                    mediationAdapter,
                    null
                )
            }

            else -> {

                super.onAdClosed()
                AdSessionState.adClosed = true
                AdConfig.eventTracker.logEvent(
                    placement,
                    closeEvent,
                    adSource,
                    adUnitName,
                    null,
                    NativeAdLoader2.nativeAd?.responseInfo?.mediationAdapterClassName,
                    null
                )
                // Cleared after logging, because the adapter name is read from this same object
                // above. Later callbacks for this request will log a null adapter.
                NativeAdLoader2.nativeAd = null
            }
        }
    }

    override fun onAdClicked() {
        when (variant) {
            0 -> {
                super.onAdClicked()
                val eventTracker = AdConfig.eventTracker
                val adUnitId = (adView as AdView).adUnitId
                val mediationAdapter = adView.responseInfo?.mediationAdapterClassName
                val source = adSource
                eventTracker.logEvent(
                    placement,
                    clickEvent,
                    source,
                    adUnitId,
                    "",
                    mediationAdapter,
                    null
                )
            }

            else -> {
                super.onAdClicked()
                AdConfig.eventTracker.logEvent(
                    placement,
                    clickEvent,
                    adSource,
                    adUnitName,
                    null,
                    NativeAdLoader2.nativeAd?.responseInfo?.mediationAdapterClassName,
                    null
                )
            }
        }
    }

    override fun onAdOpened() {
        when (variant) {
            0 -> {
                super.onAdOpened()
                val eventTracker = AdConfig.eventTracker
                val adUnitId = (adView as AdView).adUnitId
                val mediationAdapter = adView.responseInfo?.mediationAdapterClassName
                val source = adSource
                eventTracker.logEvent(
                    placement,
                    openEvent,
                    source,
                    adUnitId,
                    "",
                    mediationAdapter,
                    null
                )
            }

            else -> {
                super.onAdOpened()
                val eventTracker = AdConfig.eventTracker
                eventTracker.logEvent(
                    placement,
                    loadedEvent,
                    adSource,
                    adUnitName,
                    null,
                    NativeAdLoader2.nativeAd?.responseInfo?.mediationAdapterClassName,
                    null
                )
            }
        }
    }

    /**
     * On success the steps run in this order: log, attach the paid-event listener, publish the
     * view as lastAdView, then notify the listener. By the time adLoaded runs, the view is already
     * stored in BannerAdLoader.
     */
    override fun onAdLoaded() {
        when (variant) {
            0 -> {
                super.onAdLoaded()
                val adView = adView as AdView
                g_2.t(adView)
                val eventTracker = AdConfig.eventTracker
                val adUnitId = adView.adUnitId
                val mediationAdapter = adView.responseInfo?.mediationAdapterClassName
                val source = adSource
                eventTracker.logEvent(
                    placement,
                    loadedEvent,
                    source,
                    adUnitId,
                    "",
                    mediationAdapter,
                    null
                )
                BannerAdUtils.setPaidEventListener(
                    activity,
                    adView,
                    AdDefaultLambda.NOOP_FIRST,
                    placement
                )
                // Publishing the loaded view here pairs with the reset to null in
                // onAdFailedToLoad, so lastAdView holds the view that loaded most recently.
                BannerAdLoader.lastAdView = adView
                val adListener = listener
                adListener?.adLoaded()
            }

            else -> {
                super.onAdLoaded()
                // Clearing the loading flag on success as well as on failure means both outcomes
                // release NativeAdLoader2.isLoadingNativeAd.
                NativeAdLoader2.isLoadingNativeAd = false
                AdConfig.eventTracker.logEvent(
                    placement,
                    impressionEvent,
                    adSource,
                    adUnitName,
                    null,
                    NativeAdLoader2.nativeAd?.responseInfo?.mediationAdapterClassName,
                    null
                )
                // The paid-event listener is attached only when NativeAdLoader2.nativeAd is
                // already set. If it is null, nothing is attached, but adLoaded below still fires.
                NativeAdLoader2.nativeAd?.let { nativeAd ->
                    activity.attachPaidEventListener(
                        placement,
                        nativeAd,
                        adUnitName
                    )
                }
                listener?.adLoaded()
            }
        }
    }
}
