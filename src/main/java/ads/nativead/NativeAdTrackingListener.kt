/*
 * Logs the lifecycle events of a native ad loaded without a display container, following the same
 * pattern as NativeAdEventListener. The difference is that the mediation adapter name is read from
 * the shared AdCache.adDataModel rather than from its own model. A failed load either restarts the
 * request through NativeAdLoader.loadNativeAdInList, when both the global retry switch and
 * retryOnFail allow it, or returns the model through loadCallback and signals adFailed. A close
 * raises the session-wide AdSessionState.isAdClosed flag.
 */
package ads.nativead

import android.app.Activity
import callbacks.AdLoadCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import com.selrabex.common.utilities.ads.model.AdDataModel
import adcache.AdCache
import adconfig.AdConfig
import adsession.AdSessionState

class NativeAdTrackingListener(
    private val adUnitId: String,
    private val failedEventName: String,
    private val actName: String,
    private val keyForAdId: String,
    private val retryOnFail: Boolean,
    private val activity: Activity,
    private val isFirstLoad: Boolean,
    private val adDataModel: AdDataModel?,
    private var position: Int,
    private val adKey: String,
    private val loadCallback: AdLoadCallback<AdDataModel?, Int, Unit>,
    private val retryCallback: AdLoadCallback<AdDataModel?, Int, Unit>,
    private val finishListener: AdFinishListener?,
    private val clickEventName: String,
    private val loadedEventName: String,
    private val closedEventName: String,
    private val openedEventName: String,
    private val impressionEventName: String,
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        // The adapter name comes from whatever model AdCache holds at this moment, which
        // NativeAdCacheListener sets after a load. It can therefore differ from adDataModel, and
        // it is null while the cache is empty.
        AdConfig.eventTracker.logEvent(
            adUnitId, clickEventName,
            AdCache.oldActName ?: actName,
            keyForAdId,
            AdCache.oldActName?.let { actName },
            AdCache.adDataModel?.mNativeAd?.responseInfo?.mediationAdapterClassName,
            null
        )
    }

    override fun onAdClosed() {
        super.onAdClosed()
        AdSessionState.isAdClosed = true
        AdConfig.eventTracker.logEvent(
            adUnitId, closedEventName,
            AdCache.oldActName ?: actName,
            keyForAdId,
            AdCache.oldActName?.let { actName },
            AdCache.adDataModel?.mNativeAd?.responseInfo?.mediationAdapterClassName,
            null
        )
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        // No adapter name is logged on failure; the SDK error code is sent as a string instead.
        AdConfig.eventTracker.logEvent(
            adUnitId, failedEventName,
            AdCache.oldActName ?: actName,
            keyForAdId,
            AdCache.oldActName?.let { actName },
            null,
            adError.code.toString()
        )
        // Load again when retrying is enabled for this request
        if (AdConfig.isRetryEnabled && retryOnFail) {
            val listener = finishListener
            // The retry uses the same model, position, key and both callbacks, with no container
            // to fill, and passes false as its final argument.
            NativeAdLoader.loadNativeAdInList(
                activity,
                actName,
                isFirstLoad,
                adDataModel,
                position,
                adKey,
                loadCallback,
                retryCallback,
                listener,
                false
            )
        } else {
            // Without a retry, the caller receives the unchanged model, followed by adFailed; no
            // view is touched.
            loadCallback.invoke(adDataModel, position)
            finishListener?.adFailed()
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        AdConfig.eventTracker.logEvent(
            adUnitId, impressionEventName,
            AdCache.oldActName ?: actName,
            keyForAdId,
            AdCache.oldActName?.let { actName },
            AdCache.adDataModel?.mNativeAd?.responseInfo?.mediationAdapterClassName,
            null
        )
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        AdConfig.eventTracker.logEvent(
            adUnitId, loadedEventName,
            AdCache.oldActName ?: actName,
            keyForAdId,
            AdCache.oldActName?.let { actName },
            AdCache.adDataModel?.mNativeAd?.responseInfo?.mediationAdapterClassName,
            null
        )
        // Unlike the logged adapter name, the paid-event listener uses this listener's own
        // adDataModel, and only when that model already holds an ad.
        adDataModel?.mNativeAd?.let { ad ->
            activity.attachPaidEventListener(adUnitId, ad, keyForAdId)
        }
    }

    override fun onAdOpened() {
        AdConfig.eventTracker.logEvent(
            adUnitId, openedEventName,
            AdCache.oldActName ?: actName,
            keyForAdId,
            AdCache.oldActName?.let { actName },
            AdCache.adDataModel?.mNativeAd?.responseInfo?.mediationAdapterClassName,
            null
        )
    }
}
