/*
 * Reports each lifecycle event of a native ad shown in a given container to AdConfig.eventTracker,
 * under event names the caller supplies. The mediation adapter name comes from this listener's own
 * adDataModel. A failed load either starts a new load-and-show through NativeAdLoader with the
 * same container, model and callbacks, or returns the model through loadCallback and signals
 * adFailed. The screen name that gets logged depends on AdCache.oldActName, which
 * NativeAdCacheListener clears.
 */
package ads.nativead

import android.app.Activity
import android.util.Pair
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.ComponentHolder
import callbacks.AdLoadCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import com.selrabex.common.utilities.ads.model.AdDataModel
import adcache.AdCache
import adconfig.AdConfig
import adsession.AdSessionState

class NativeAdEventListener(
    private val adUnitId: String,
    private val failedEventName: String,
    private val actName: String,
    private val keyForAdId: String,
    private val retryOnFail: Boolean,
    private val activity: Activity,
    private val isFirstLoad: Boolean,
    private val isPrimary: Boolean,
    private val adContainer: FrameLayout,
    private val parentContainer: ViewGroup,
    private val pair: Pair<Int?, Int?>?,
    private val adDataModel: AdDataModel?,
    private var position: Int,
    private val adKey: String,
    private val loadCallback: AdLoadCallback<AdDataModel?, Int, Unit>,
    private val retryCallback: AdLoadCallback<AdDataModel?, Int, Unit>,
    private val finishListener: AdFinishListener?,
    private val customNativeAdView: ComponentHolder,
    private val clickEventName: String,
    private val loadedEventName: String,
    private val closedEventName: String,
    private val openedEventName: String,
    private val impressionEventName: String,
) : AdListener() {

    /**
     * Every event resolves the screen the same way. When AdCache.oldActName is set, it is logged
     * as the screen and actName fills the fifth slot; when it is null, actName is the screen and
     * that slot is null. For example, oldActName "Home" with actName "List" logs ("Home", key,
     * "List"), and a null oldActName logs ("List", key, null). The adapter name stays null until
     * the model holds an ad with response info.
     */
    override fun onAdClicked() {
        super.onAdClicked()
        AdConfig.eventTracker.logEvent(
            adUnitId, clickEventName,
            AdCache.oldActName ?: actName,
            keyForAdId,
            AdCache.oldActName?.let { actName },
            adDataModel?.mNativeAd?.responseInfo?.mediationAdapterClassName,
            null
        )
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // The session-wide closed flag is raised before logging, and nothing in this listener
        // clears it again.
        AdSessionState.isAdClosed = true
        AdConfig.eventTracker.logEvent(
            adUnitId, closedEventName,
            AdCache.oldActName ?: actName,
            keyForAdId,
            AdCache.oldActName?.let { actName },
            adDataModel?.mNativeAd?.responseInfo?.mediationAdapterClassName,
            null
        )
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        // Failures log null for the adapter name and send the SDK error code as text, so code 3 is
        // logged as "3".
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
            // Both the global switch and this request's retryOnFail must be true. The new request
            // reuses every input, including position and both callbacks, and passes false as its
            // last argument.
            NativeAdLoader.loadAndShowNativeAdInList(
                activity,
                actName,
                isFirstLoad,
                isPrimary,
                adContainer,
                parentContainer,
                pair,
                adDataModel,
                position,
                adKey,
                loadCallback,
                retryCallback,
                finishListener,
                customNativeAdView,
                false
            )
        } else {
            // This listener never sets mNativeAd, so the caller gets the model as it stood before
            // the request, followed by adFailed.
            loadCallback.invoke(adDataModel, position)
            com.facebook.appevents.g_2.j(adContainer)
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
            adDataModel?.mNativeAd?.responseInfo?.mediationAdapterClassName,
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
            adDataModel?.mNativeAd?.responseInfo?.mediationAdapterClassName,
            null
        )
        // The paid-event listener is attached only if the model already holds a NativeAd when this
        // callback fires. With a null model or a null ad, nothing is attached.
        adDataModel?.mNativeAd?.let { ad ->
            activity.attachPaidEventListener(adUnitId, ad, keyForAdId)
        }
    }

    override fun onAdOpened() {
        super.onAdOpened()
        AdConfig.eventTracker.logEvent(
            adUnitId, openedEventName,
            AdCache.oldActName ?: actName,
            keyForAdId,
            AdCache.oldActName?.let { actName },
            adDataModel?.mNativeAd?.responseInfo?.mediationAdapterClassName,
            null
        )
    }
}
