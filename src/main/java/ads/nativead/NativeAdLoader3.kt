/*
 * Requests Google Mobile Ads native ads and shows them, sharing two top-level variables with the
 * listener and paid-event classes. loadedNativeAd is read as the current ad, and isLoading blocks
 * overlapping preloads. loadAndShowNativeAd shows a held ad directly, or else calls loadNativeAd
 * for the key's first id, whose NativeAdListener2 may fall back to the backup id through
 * preloadNativeAd. preloadNativeAd requests only when online, forced and idle, and without a view,
 * so its ad is left for a later show call. All outcomes reach the caller through AdFinishListener.
 */
package ads.nativead

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.util.Pair
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.ComponentHolder
import app.ui.callbacks.NativeAdLoadedCallback
import com.facebook.appevents.g_2
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import com.selrabex.common.utilities.ads.model.AdIdModel
import com.selrabex.common.utilities.ads.utils.IdModelNotFoundException
import config.AdConfig

/**
 * Cleared when the ad closes or reports a paid event. While it is non-null, preloadNativeAd skips
 * its request and loadAndShowNativeAd shows the ad without requesting.
 */
var loadedNativeAd: NativeAd? = null
/**
 * True from the start of loadNativeAd until a load or failure callback, a missing id, or a paid
 * event; preloadNativeAd will not start a request while it is set.
 */
var isLoading = false

/**
 * Builds one request for adKey. isAppOpen picks the firstId with "f_" event names, and otherwise
 * the backId with "b_" names. The declared IdModelNotFoundException is caught by both callers,
 * which turn it into adException.
 */
@Throws(IdModelNotFoundException::class)
fun loadNativeAd(
    customAdView: ComponentHolder?,
    activity: Activity,
    layoutSize: Pair<Int?, Int?>?,
    adFinishListener: AdFinishListener?,
    adKey: String,
    screenName: String,
    isAppOpen: Boolean,
    showAfterFail: Boolean
) {
    // Example: an adKey equal to the AdsNativePriorities or AdsNativeOther string gives
    // "ads_native", while a key "home" gives "ads_native_home".
    val eventPrefix =
        if (adKey == activity.resources.getString(R.string.AdsNativePriorities)
            || adKey == activity.resources.getString(R.string.AdsNativeOther)
        ) "ads_native"
        else "ads_native_$adKey"

    var adUnitId: String?
    val requestEvent: String
    val failedToLoadEvent: String
    val loadEvent: String
    val openEvent: String
    val closeEvent: String
    val impressionEvent: String
    val clickEvent: String

    // The flag is set before the id check, so the missing-id branch below has to reset it.
    isLoading = true
    if (isAppOpen) {
        val currentAd: AdIdModel? = AdConfig.adIdModels()[adKey]
        adUnitId = currentAd?.firstId
        requestEvent = "f_request"
        failedToLoadEvent = "f_ftl"
        loadEvent = "f_load"
        openEvent = "f_open"
        closeEvent = "f_close"
        impressionEvent = "f_impr"
        clickEvent = "f_click"
    } else {
        val currentAd: AdIdModel? = AdConfig.adIdModels()[adKey]
        adUnitId = currentAd?.backId
        requestEvent = "b_request"
        failedToLoadEvent = "b_ftl"
        loadEvent = "b_load"
        openEvent = "b_open"
        closeEvent = "b_close"
        impressionEvent = "b_impr"
        clickEvent = "b_click"
    }

    // A null or empty id skips the request, and adFinishListener then gets adException.
    if (!adUnitId.isNullOrEmpty()) {
        AdConfig.eventLogger.invoke(
            eventPrefix,
            requestEvent,
            screenName,
            adUnitId,
            null, null, null
        )

        val builder = AdLoader.Builder(activity, adUnitId)

        builder.forNativeAd(NativeAdLoadedCallback(2))
        // The arguments cross over: the listener's showAfterFail receives isAppOpen, and its
        // isBackOrder receives this call's showAfterFail. Traced from loadAndShowNativeAd with
        // (true, true), the request uses the firstId with f_ events. If it fails with backup
        // enabled, the listener calls preloadNativeAd with isForceShow true and isBackOrder false.
        // That calls back here with isAppOpen false and showAfterFail true, which gives the
        // backId, b_ events and a listener that will not retry.
        builder.withAdListener(
            NativeAdListener2(
                eventPrefix,
                openEvent,
                screenName,
                adUnitId,
                impressionEvent,
                clickEvent,
                loadEvent,
                activity,
                customAdView,
                adFinishListener,
                layoutSize,
                failedToLoadEvent = failedToLoadEvent,
                closeEvent = closeEvent,
                showAfterFail = isAppOpen,
                isBackOrder = showAfterFail,
                adKey = adKey
            )
        )
        val adOptions = NativeAdOptions.Builder().setAdChoicesPlacement(
            NativeAdOptions.ADCHOICES_TOP_RIGHT
        ).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.build()
        val adRequest = AdRequest.Builder().build()
        adLoader.loadAd(adRequest)

    } else {
        isLoading = false
        if (AdConfig.isLogEnabled) Log.e("AdLibrary_error", "preloadNativeAd: Ad id not found for $adKey")
        adFinishListener?.adException()

    }
}

/**
 * Starts a request with no view only when ads are enabled, Wi-Fi or cellular is present,
 * isForceShow is true and no load is running. A blocked start reports adFreeOrDisabled, while an
 * ad that is already held leaves the listener uncalled. isBackOrder becomes loadNativeAd's
 * isAppOpen, so false requests the backId.
 */
fun preloadNativeAd(
    activity: Activity,
    adFinishListener: AdFinishListener?,
    screenName: String,
    adKey: String,
    isForceShow: Boolean,
    isBackOrder: Boolean
) {
    try {
        if (AdConfig.isAdsDisabled) {
            adFinishListener?.adFreeOrDisabled()
            return
        }
        var internet = false
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only Wi-Fi and cellular transports count as online. A network with only other
        // transports, or no active network at all, counts as offline.
        val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        if (networkCapabilities != null) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            ) {
                internet = true
            }
        }
        if (internet && isForceShow && !isLoading) {
            if (loadedNativeAd == null) {
                loadNativeAd(
                    null,
                    activity,
                    null,
                    adFinishListener,
                    adKey,
                    screenName,
                    isBackOrder,
                    isForceShow
                )
            }
        } else {
            adFinishListener?.adFreeOrDisabled()
        }
    } catch (e: Exception) {
        if (AdConfig.isLogEnabled) Log.e("AdLibrary_error", "preloadNativeAd: ${e.message}")
        adFinishListener?.adException()
    }
}

/**
 * Shows a native ad in nativeAdFrameLayout, using the view wrapped from customAdditionalAdView. A
 * held loadedNativeAd is shown at once with a variant 0 paid listener. Otherwise a first-id
 * request with backup fallback fills the same view when it loads. Disabled ads, canNativeAdRequest
 * false, or no Wi-Fi or cellular all pass the container to g_2.j and report adFreeOrDisabled, and
 * any exception does the same but reports adException.
 */
fun Activity.loadAndShowNativeAd(
    actName: String,
    canNativeAdRequest: Boolean,
    enableFlag: Boolean,
    nativeAdFrameLayout: FrameLayout,
    customAdditionalAdView: ViewGroup,
    sizes: Pair<Int?, Int?>?,
    keyForAdIDFromNativeAdIdModelMap: String,
    adFinishListener: AdFinishListener?
) {
    // The holder is created outside the try, so the same holder is added to the layout and later
    // filled either by populateNativeAdView here or by the listener.
    val mCustomAdView = ComponentHolder(this, customAdditionalAdView, enableFlag)
    try {
        if (AdConfig.isAdsDisabled) {
            g_2.j(nativeAdFrameLayout) // Hide the ad container
            adFinishListener?.adFreeOrDisabled()
            return
        }
        if (canNativeAdRequest) {
            var internet = false
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                ) {
                    internet = true
                }
            }
            if (internet) {
                g_2.t(nativeAdFrameLayout) // Show the ad container
                nativeAdFrameLayout.removeAllViews() // Remove old views
                nativeAdFrameLayout.addView(mCustomAdView.payload as NativeAdView?) // Add new view
                mCustomAdView.untrackViews()
                if (loadedNativeAd != null) {
                    // The held ad is shown as it is. Its paid listener is replaced by one tagged
                    // with this key's prefix and firstId, which clears loadedNativeAd when revenue
                    // is reported.
                    mCustomAdView.release()
                    val eventPrefix =
                        if (keyForAdIDFromNativeAdIdModelMap == resources.getString(R.string.AdsNativePriorities)
                            || keyForAdIDFromNativeAdIdModelMap == resources.getString(R.string.AdsNativeOther)
                        ) "ads_native"
                        else "ads_native_$keyForAdIDFromNativeAdIdModelMap"
                    val currentAd: AdIdModel? = AdConfig.adIdModels()[keyForAdIDFromNativeAdIdModelMap]
                    val adUnitId = currentAd?.firstId
                    loadedNativeAd!!.setOnPaidEventListener(
                        NativeAdPaidListener(
                            this,
                            eventPrefix,
                            adUnitId,
                            adFinishListener,
                            0
                        )
                    )
                    populateNativeAdView(this, loadedNativeAd!!, mCustomAdView, sizes)
                    adFinishListener?.adLoaded()
                } else {
                    // Passing true, true asks for the firstId and lets a failure retry on the
                    // backId.
                    loadNativeAd(
                        mCustomAdView,
                        this,
                        sizes,
                        adFinishListener,
                        keyForAdIDFromNativeAdIdModelMap,
                        actName,
                        true,
                        true
                    )
                }
            } else {
                g_2.j(nativeAdFrameLayout) // Hide the ad container

                adFinishListener?.adFreeOrDisabled()
            }
        } else {
            g_2.j(nativeAdFrameLayout) // Hide the ad container

            adFinishListener?.adFreeOrDisabled()
        }
    } catch (e: Exception) {
        if (AdConfig.isLogEnabled) Log.e("AdLibrary_error", "loadNativeAds: ${e.message}")
        g_2.j(nativeAdFrameLayout) // Hide the ad container

        adFinishListener?.adException()
    }
}
