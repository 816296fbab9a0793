/*
 * Turns the ad SDK's lifecycle callbacks for one native ad request, started by
 * NativeAdLoader2.fetchNativeAd, into analytics calls through AdConfig.logEvent, using the event
 * names the loader picked (f_ names for the first id, b_ names for the back id). Each logged event
 * reports AdCache.actName when it is set, else this listener's actName, and passes actName as the
 * second name only when the cache name was present. On a load failure it either asks the loader
 * again with retryOnFailure false or releases the holder and tells adFinishListener. It shares
 * nativeAdRef with the loader's NativeAdLoadCallback and drops the AdCache entry once that
 * screen's cached ad has made an impression.
 */
package ads.nativead

import adcache.AdCache
import adconfig.AdConfig
import adsession.AdSessionState
import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.ComponentHolder
import com.facebook.appevents.g_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import kotlin.jvm.internal.Ref

/**
 * Every constructor value is kept so that a failed request can be sent again with the same
 * arguments; only retryOnFailure changes on that second call.
 */
internal class NativeAdListener(
    private val eventCategory: String,
    private val ftlEventName: String,
    private val actName: String,
    private val adId: String,
    private val retryOnFailure: Boolean,
    private val activity: Activity,
    private val allowPrimaryAd: Boolean,
    private val allowBackAd: Boolean,
    private val allowFallback: Boolean,
    private val allowRetry: Boolean,
    private val nativeAdFrameLayout: FrameLayout,
    private val customAdditionalAdView: ViewGroup?,
    private val adPair: android.util.Pair<Int?, Int?>?,
    private val keyForAdId: String,
    private val adFinishListener: AdFinishListener?,
    private val adViewHolder: ComponentHolder,
    private val clickEventName: String,
    private val nativeAdRef: Ref.ObjectRef<NativeAd?>,
    private val loadEventName: String,
    private val closeEventName: String,
    private val openEventName: String,
    private val impressionEventName: String,
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        AdConfig.logEvent.invoke(
            eventCategory, clickEventName,
            AdCache.actName ?: actName,
            adId,
            if (AdCache.actName != null) actName else null,
            AdCache.adDataModel?.mNativeAd?.responseInfo?.mediationAdapterClassName,
            null
        )
        // The holder shared with the load callback is emptied on click, so any later read of
        // nativeAdRef sees null.
        nativeAdRef.element = null
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // This sets a process-wide flag in AdSessionState, and nothing in this class resets it.
        AdSessionState.adClosed = true
        AdConfig.logEvent.invoke(
            eventCategory, closeEventName,
            AdCache.actName ?: actName,
            adId,
            if (AdCache.actName != null) actName else null,
            AdCache.adDataModel?.mNativeAd?.responseInfo?.mediationAdapterClassName,
            null
        )
    }

    /**
     * No ad came back here, so the mediation adapter slot is null and the last argument carries
     * error.code as text.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        AdConfig.logEvent.invoke(
            eventCategory, ftlEventName,
            AdCache.actName ?: actName,
            adId,
            if (AdCache.actName != null) actName else null,
            null,
            error.code.toString(),
        )
        // A failed first-id request is retried once with the back id
        if (AdConfig.retryEnabled && retryOnFailure) {
            // The new call gets retryOnFailure false, so fetchNativeAd requests backId with b_
            // event names, and the listener it builds takes the else branch if that request fails
            // too.
            NativeAdLoader2.fetchNativeAd(
                activity, actName,
                allowPrimaryAd, allowBackAd, allowFallback, allowRetry,
                nativeAdFrameLayout, customAdditionalAdView, adPair,
                keyForAdId, adFinishListener, retryOnFailure = false, adViewHolder
            )
        } else {
            // With retry off, or on the back-id failure, the holder is released, the frame goes to
            // g_2.j and the caller learns of the failure through adFailed.
            adViewHolder.release()
            g_2.j(nativeAdFrameLayout)
            adFinishListener?.adFailed()
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        AdConfig.logEvent.invoke(
            eventCategory, impressionEventName,
            AdCache.actName ?: actName,
            adId,
            if (AdCache.actName != null) actName else null,
            AdCache.adDataModel?.mNativeAd?.responseInfo?.mediationAdapterClassName,
            null
        )
        // Once the ad that AdCache handed out for this same screen name is shown, the entry and
        // name are cleared, so the loader's cache branches stop reusing it. An entry kept for
        // another screen is left in place.
        if (AdCache.adDataModel?.oldActName == actName) {
            AdCache.adDataModel = null
            AdCache.actName = null
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // nativeAdRef is filled outside this class, since the loader also passes it to
        // NativeAdLoadCallback. While it is null, no paid-event listener is attached, but the load
        // is still logged.
        val nativeAd = nativeAdRef.element
        if (nativeAd != null) {
            activity.attachPaidEventListener(eventCategory, nativeAd, adId)
        }
        AdConfig.logEvent.invoke(
            eventCategory, loadEventName,
            AdCache.actName ?: actName,
            adId,
            if (AdCache.actName != null) actName else null,
            AdCache.adDataModel?.mNativeAd?.responseInfo?.mediationAdapterClassName,
            null
        )
    }

    override fun onAdOpened() {
        super.onAdOpened()
        AdConfig.logEvent.invoke(
            eventCategory, openEventName,
            AdCache.actName ?: actName,
            adId,
            if (AdCache.actName != null) actName else null,
            AdCache.adDataModel?.mNativeAd?.responseInfo?.mediationAdapterClassName,
            null
        )
    }
}
