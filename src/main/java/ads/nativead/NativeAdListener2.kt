/*
 * Handles the ad loader's callbacks for one native ad request. Every callback reports an event
 * through AdConfig.eventLogger, tagged with the prefix, screen, unit id and, where it exists, the
 * mediation adapter of the shared loadedNativeAd. Load and failure also clear the shared isLoading
 * flag. A load fills the caller's ComponentHolder and reports adLoaded, while a failure may start
 * one backup request through preloadNativeAd before ending in adFailed.
 */
package ads.nativead

import android.app.Activity
import android.util.Log
import android.util.Pair
import app.ui.ComponentHolder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import config.AdConfig
import session.AdSessionState

/**
 * Each instance carries the event names that loadNativeAd chose, so the same class serves both the
 * first-id ("f_") request and the backup ("b_") request.
 */
class NativeAdListener2(
    val eventPrefix: String,
    val openEvent: String,
    val screenName: String,
    val adUnitId: String,
    val impressionEvent: String,
    val clickEvent: String,
    val loadEvent: String,
    val activity: Activity,
    val customAdView: ComponentHolder?,
    val adFinishListener: AdFinishListener?,
    val layoutSize: Pair<Int?, Int?>?,
    val closeEvent: String,
    val failedToLoadEvent: String,
    val showAfterFail: Boolean,
    val isBackOrder: Boolean,
    val adKey: String
) : AdListener() {


    override fun onAdClicked() {
        super.onAdClicked()
        AdConfig.eventLogger.invoke(
            eventPrefix, "$clickEvent",
            screenName, adUnitId, null,
            loadedNativeAd?.responseInfo?.mediationAdapterClassName, null
        )
    }

    override fun onAdClosed() {
        super.onAdClosed()
        AdSessionState.adClosed = true
        AdConfig.eventLogger.invoke(
            eventPrefix, "$closeEvent",
            screenName, adUnitId, null,
            loadedNativeAd?.responseInfo?.mediationAdapterClassName, null
        )
        // With the shared ad dropped, the next loadAndShowNativeAd starts a new request instead of
        // reusing this ad.
        loadedNativeAd = null
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)

        AdConfig.eventLogger.invoke(
            eventPrefix, "$failedToLoadEvent",
            screenName, adUnitId, null, null, error.code.toString()
        )
        isLoading = false
        // This retries at most once. loadNativeAd gives this listener showAfterFail only for a
        // first-id request, and the call below passes false as isBackOrder, so preloadNativeAd
        // asks for the backId with a listener whose showAfterFail is false, and a second failure
        // reaches adFailed. The retry also needs isBackOrder to be true, because preloadNativeAd
        // receives it as isForceShow.
        if (AdConfig.isBackupAdEnabled && showAfterFail) {
            preloadNativeAd(activity, adFinishListener, screenName, adKey, isBackOrder, false)
        } else {
            adFinishListener?.adFailed()
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        AdConfig.eventLogger.invoke(
            eventPrefix, "$impressionEvent",
            screenName, adUnitId, null,
            loadedNativeAd?.responseInfo?.mediationAdapterClassName, null
        )
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        isLoading = false

        AdConfig.eventLogger.invoke(
            eventPrefix, "$loadEvent",
            screenName, adUnitId, null,
            loadedNativeAd?.responseInfo?.mediationAdapterClassName, null
        )

        // Relies on loadedNativeAd already holding the ad when this callback runs, since the !!
        // here expects it.
        activity.attachPaidEventListener(eventPrefix, loadedNativeAd!!, adUnitId)
        loadedNativeAd?.setOnPaidEventListener(
            NativeAdPaidListener(
                activity,
                eventPrefix,
                adUnitId,
                adFinishListener, 1
            )
        )

        // Preloads pass no ComponentHolder, so their ad is only kept in loadedNativeAd for a later
        // loadAndShowNativeAd.
        if (customAdView != null) {
            customAdView.release()
            loadedNativeAd?.let {
                populateNativeAdView(activity, it, customAdView, layoutSize)
            }
        } else {
            if (AdConfig.isLogEnabled) Log.e("AdsEvent", "onAdLoaded: else")
        }
        adFinishListener?.adLoaded()
    }

    override fun onAdOpened() {
        super.onAdOpened()
        AdConfig.eventLogger.invoke(
            eventPrefix, "$openEvent",
            screenName, adUnitId, null,
            loadedNativeAd?.responseInfo?.mediationAdapterClassName, null
        )
    }
}
