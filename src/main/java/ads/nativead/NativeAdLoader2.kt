/*
 * Loads native ads for a screen and either shows them in a given FrameLayout or keeps them for
 * later. fetchNativeAd is the display path: it checks ad-free and network state, then places the
 * holder's NativeAdView in the frame. After that it uses the preloaded nativeAd (fallback mode), a
 * matching AdCache entry, or a new AdLoader request whose callbacks go to NativeAdLoadCallback and
 * NativeAdListener. preloadNativeAd fills the singleton's state without touching views, and
 * isLoadingNativeAd blocks a second preload while it is set. Both paths request firstId with f_
 * event names on the first try and backId with b_ names on the retry, and report results through
 * AdFinishListener.
 */
package ads.nativead

import adcache.AdCache
import adconfig.AdConfig
import ads.banner.AdEventListener
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.CountDownTimer
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.ComponentHolder
import com.facebook.appevents.g_2
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.selrabex.common.utilities.R
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import kotlin.jvm.internal.Ref

internal object NativeAdLoader2 {
    /**
     * This is the ad held for fetchNativeAd's fallback path. In the code shown, preloadNativeAd
     * assigns it from AdCache and fetchNativeAd only reads it.
     */
    var nativeAd: NativeAd? = null
    /**
     * Set to true just before a preload request goes out, and set back to false here only when no
     * ad id is found. While it is true, preloadNativeAd reports adFreeOrDisabled instead of
     * starting another request.
     */
    var isLoadingNativeAd = false
    /**
     * Only one timer is kept, because fetchNativeAd cancels the previous one before it starts a
     * new AdRetryTimer.
     */
    var preloadTimer: CountDownTimer? = null

    /**
     * Entry point for showing an ad. It builds a fresh ComponentHolder from customAdditionalAdView
     * and allowBackAd, then starts with retryOnFailure true, so the first id is requested first.
     */
    fun loadNativeAd(
        activity: Activity,
        actName: String,
        allowPrimaryAd: Boolean,
        allowBackAd: Boolean,
        allowFallback: Boolean,
        customAdditionalAdView: ViewGroup,
        pair: android.util.Pair<Int?, Int?>?,
        nativeAdFrameLayout: FrameLayout,
        adFinishListener: AdFinishListener?,
        keyForAdIDFromNativeAdIdModelMap: String,
        allowRetry: Boolean,
    ) {
        val adViewHolder = ComponentHolder(activity, customAdditionalAdView, allowBackAd)
        fetchNativeAd(
            activity, actName, allowPrimaryAd, allowBackAd, allowFallback, allowRetry,
            nativeAdFrameLayout, customAdditionalAdView, pair,
            keyForAdIDFromNativeAdIdModelMap, adFinishListener, true, adViewHolder
        )
    }

    /**
     * Ends early with adFreeOrDisabled when primaryAd is false, the app is ad-free, or there is no
     * Wi-Fi or cellular network, and ends with adException on any exception. NativeAdListener may
     * call it again with the same holder and retryOnFailure false.
     */
    fun fetchNativeAd(
        activity: Activity,
        actName: String,
        primaryAd: Boolean,
        backAd: Boolean,
        fallback: Boolean,
        allowRetry: Boolean,
        nativeAdFrameLayout: FrameLayout,
        layoutToReplace: ViewGroup?,
        pair: android.util.Pair<Int?, Int?>?,
        keyForAdId: String,
        adFinishListener: AdFinishListener?,
        retryOnFailure: Boolean,
        adViewHolder: ComponentHolder,
    ) {
        try {
            if (AdConfig.adFree || !primaryAd) {
                g_2.j(nativeAdFrameLayout)
                adFinishListener?.adFreeOrDisabled()
                return
            }
            // Only Wi-Fi or cellular transports count. A null active network, or for example an
            // Ethernet-only connection, falls to the else branch at the end.
            val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (network != null && (network.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || network.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ))
            ) {
                g_2.t(nativeAdFrameLayout)
                nativeAdFrameLayout.removeAllViews()
                // The payload is cast to NativeAdView. A holder with any other payload throws
                // ClassCastException, which the catch below turns into adException.
                nativeAdFrameLayout.addView(adViewHolder.payload as NativeAdView)
                adViewHolder.untrackViews()
                // In fallback mode the AdCache entry is thrown away first, so the cached-ad branch
                // below is never reached for this call.
                if (fallback) {
                    AdCache.adDataModel = null
                    AdCache.actName = null

                    // Show the preloaded ad if there is one, else preload and wait on a timer
                    if (nativeAd != null) {
                        adViewHolder.release()
                        adFinishListener?.adLoaded()
                        // adLoaded is sent before populateNativeAdView fills the views with the
                        // preloaded ad.
                        populateNativeAdView(activity, nativeAd!!, adViewHolder, pair)
                    } else {
                        // The preload always runs with allowRetry true. This call's allowRetry
                        // only goes to the AdRetryTimer, which starts after any earlier timer is
                        // cancelled.
                        preloadNativeAdForActivity(activity, actName, keyForAdId, true, adFinishListener)
                        preloadTimer?.cancel()
                        preloadTimer = null
                        preloadTimer =
                            AdRetryTimer(adViewHolder, activity, pair, adFinishListener, actName, keyForAdId, allowRetry, fallback).start()
                    }
                    return
                }
                // A cached ad is reused only when it was loaded for the same key and
                // isNativeAdFlag is false. Setting the flag right after means a second fetch for
                // the same key skips this branch, and the else branch then clears the flag and the
                // cache.
                if (AdCache.adDataModel != null &&
                    !isNativeAdFlag &&
                    AdCache.adDataModel!!.keyForAdIDFromNativeAdIdModelMap == keyForAdId
                ) {
                    isNativeAdFlag = true
                    // If the ad was cached by this same screen, AdCache.actName is cleared;
                    // otherwise this screen's name is stored there. The logEvent calls read that
                    // field to choose which names to report.
                    if (AdCache.adDataModel?.oldActName == actName) {
                        AdCache.actName = null
                    } else {
                        AdCache.actName = actName
                    }
                    adViewHolder.release()
                    populateNativeAdView(activity, AdCache.adDataModel?.mNativeAd!!, adViewHolder, pair)
                    adFinishListener?.adLoaded()
                    return
                } else {
                    // This is a fresh request. The flag and cache are reset, and nativeAdRef is
                    // the one holder that both the load callback and the listener see.
                    val nativeAdRef = Ref.ObjectRef<NativeAd?>()
                    isNativeAdFlag = false
                    AdCache.adDataModel = null
                    AdCache.actName = null

                    // Example: a key "home" that is not one of the two exit keys gives the
                    // category "ads_native_home", while either exit key gives plain "ads_native".
                    val eventCategory: String = if ((keyForAdId != activity.resources.getString(R.string.native_exit) &&
                                keyForAdId != activity.resources.getString(R.string.native_exit_half))
                    ) {
                        "ads_native_$keyForAdId"
                    } else {
                        "ads_native"
                    }

                    val requestEventName: String
                    val adId: String?
                    val ftlEventName: String
                    val clickEventName: String
                    val loadEventName: String
                    val closeEventName: String
                    val openEventName: String
                    val impressionEventName: String

                    // True marks the first attempt, which uses firstId and f_ names; false marks
                    // the retry, which uses backId and b_ names. A key with no model in adIdModels
                    // gives a null id.
                    if (retryOnFailure) {
                        val adIdModel = AdConfig.adIdModels()[keyForAdId]
                        val ids = adIdModel
                        adId = ids?.firstId
                        requestEventName = "f_request"
                        ftlEventName = "f_ftl"
                        clickEventName = "f_click"
                        loadEventName = "f_load"
                        closeEventName = "f_close"
                        openEventName = "f_open"
                        impressionEventName = "f_impr"
                    } else {
                        val adIdModel = AdConfig.adIdModels()[keyForAdId]
                        val ids = adIdModel
                        adId = ids?.backId
                        requestEventName = "b_request"
                        ftlEventName = "b_ftl"
                        clickEventName = "b_click"
                        loadEventName = "b_load"
                        closeEventName = "b_close"
                        openEventName = "b_open"
                        impressionEventName = "b_impr"
                    }

                    // A null or empty id means no request is made. The frame goes to g_2.j and the
                    // listener gets adLoaded.
                    if (adId.isNullOrEmpty()) {
                        val message = "loadNativeAds: Ad id not found for $keyForAdId"
                        if (AdConfig.debugLogging)
                            Log.e("AdLibrary_error", message)
                        g_2.j(nativeAdFrameLayout)

                        adFinishListener?.adLoaded()
                        return
                    }
                    // AdCache.actName was just set to null, so this request is logged under
                    // actName with a null second name.
                    AdConfig.logEvent.invoke(
                        eventCategory, requestEventName,
                        AdCache.actName ?: actName,
                        adId, if (AdCache.actName != null) actName else null, null, null
                    )
                    val builder = AdLoader.Builder(activity, adId)

                    // The loaded ad itself goes to NativeAdLoadCallback, which gets the holder,
                    // shared ref and pair for display, while lifecycle events go to
                    // NativeAdListener.
                    builder.forNativeAd(
                        NativeAdLoadCallback(
                            adViewHolder, nativeAdRef, actName,
                            keyForAdId, adFinishListener, activity,
                            pair,
                        )
                    )

                    builder.withAdListener(
                        NativeAdListener(
                            eventCategory,
                            ftlEventName,
                            actName,
                            adId,
                            retryOnFailure,
                            activity,
                            primaryAd,
                            backAd,
                            fallback,
                            allowRetry,
                            nativeAdFrameLayout,
                            layoutToReplace,
                            pair,
                            keyForAdId,
                            adFinishListener,
                            adViewHolder,
                            clickEventName,
                            nativeAdRef,
                            loadEventName,
                            closeEventName,
                            openEventName,
                            impressionEventName,
                        )
                    )
                    // Places the AdChoices icon in the top-right corner.
                    val adOptions = NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
                    builder.withNativeAdOptions(adOptions)
                    val adLoader = builder.build()
                    // Loading is asynchronous, so this method returns before anything is reported,
                    // and the outcome arrives later through the two callbacks.
                    adLoader.loadAd(AdRequest.Builder().build())
                }
            } else {
                g_2.j(nativeAdFrameLayout)
                adFinishListener?.adFreeOrDisabled()
            }
        } catch (e: Exception) {
            // Any exception above, including a failed cast or a null hit by !! on the cache entry,
            // ends here.
            val message = "loadNativeAds: ${e.message}"
            if (AdConfig.debugLogging)
                Log.e("AdLibrary_error", message)
            g_2.j(nativeAdFrameLayout)
            adFinishListener?.adException()
        }
    }

    /**
     * Preloads with retryOnFailure true, so the first id is requested. The allowRetry given here
     * is what gates the request in preloadNativeAd.
     */
    fun preloadNativeAdForActivity(
        activity: Activity,
        actName: String,
        keyForAdIDFromNativeAdIdModelMap: String,
        allowRetry: Boolean,
        adFinishListener: AdFinishListener?,
    ) {
        preloadNativeAd(activity, adFinishListener, actName, keyForAdIDFromNativeAdIdModelMap, allowRetry, true)
    }

    /**
     * Touches no views. It either adopts a matching AdCache ad into nativeAd or starts a request
     * whose ad goes to NativeAdMapCallback.
     */
    fun preloadNativeAd(
        activity: Activity,
        adFinishListener: AdFinishListener?,
        actName: String,
        keyForAdId: String,
        allowRetry: Boolean,
        retryOnFailure: Boolean,
    ) {
        try {
            val eventCategory: String = if (
                (keyForAdId != activity.resources.getString(R.string.native_exit)) && (keyForAdId != activity.resources.getString(R.string.native_exit_half))
            ) {
                "ads_native_$keyForAdId"
            } else {
                "ads_native"
            }

            // Unlike fetchNativeAd, there is no primaryAd check here; only adFree stops the
            // preload.
            if (AdConfig.adFree) {
                adFinishListener?.adFreeOrDisabled()
                return
            }
            val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (network != null && (network.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || network.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ))
            ) {
                // If allowRetry is false or a preload is already running, the caller gets
                // adFreeOrDisabled. If nativeAd is already set, nothing happens and no callback is
                // made.
                if (allowRetry && !isLoadingNativeAd) {
                    if (nativeAd == null) {
                        // Reuse a cached ad loaded for the same key
                        if ((AdCache.adDataModel != null) && (AdCache.adDataModel!!.keyForAdIDFromNativeAdIdModelMap == keyForAdId)) {
                            // The cached ad becomes the preloaded one and this screen's name is
                            // recorded in AdCache.actName. adLoaded is sent at once, without a
                            // request.
                            nativeAd = AdCache.adDataModel?.mNativeAd
                            AdCache.actName = actName
                            adFinishListener?.adLoaded()
                            return
                        } else {
                            AdCache.adDataModel = null
                            AdCache.actName = null
                            // Set before any early exit below. The missing-id exit resets it,
                            // while the request path leaves it set.
                            isLoadingNativeAd = true

                            val requestEventName: String
                            val adId: String?
                            val ftlEventName: String
                            val clickEventName: String
                            val loadEventName: String
                            val closeEventName: String
                            val openEventName: String
                            val impressionEventName: String

                            // Same id and event-name choice as in fetchNativeAd: f_ with firstId
                            // on the first try, b_ with backId on the retry.
                            if (retryOnFailure) {
                                requestEventName = "f_request"
                                val adIdModel = AdConfig.adIdModels()[keyForAdId]
                                val ids = adIdModel
                                adId = ids?.firstId
                                ftlEventName = "f_ftl"
                                clickEventName = "f_click"
                                loadEventName = "f_load"
                                closeEventName = "f_close"
                                openEventName = "f_open"
                                impressionEventName = "f_impr"
                            } else {
                                requestEventName = "b_request"
                                val adIdModel = AdConfig.adIdModels()[keyForAdId]
                                val ids = adIdModel
                                adId = ids?.backId
                                ftlEventName = "b_ftl"
                                clickEventName = "b_click"
                                loadEventName = "b_load"
                                closeEventName = "b_close"
                                openEventName = "b_open"
                                impressionEventName = "b_impr"
                            }
                            if (adId.isNullOrEmpty()) {
                                isLoadingNativeAd = false
                                val message = "preloadNativeAd: Ad id not found for $keyForAdId"
                                if (AdConfig.debugLogging)
                                    Log.e("AdLibrary_error", message)
                                adFinishListener?.adLoaded()
                                return
                            }

                            // Unlike fetchNativeAd, the request event always reports actName
                            // directly with no second name, since AdCache.actName was just
                            // cleared.
                            AdConfig.logEvent.invoke(eventCategory, requestEventName, actName, adId, null, null, null)
                            val builder = AdLoader.Builder(activity, adId)
                            builder.forNativeAd(
                                NativeAdMapCallback(
                                    actName, keyForAdId
                                )
                            )
                            // AdEventListener gets the same event names plus retryOnFailure,
                            // allowRetry and the key, matching what NativeAdListener receives on
                            // the display path.
                            val normalAdEventListener = AdEventListener(
                                eventCategory,
                                openEventName,
                                actName,
                                adId,
                                impressionEventName,
                                clickEventName,
                                loadEventName,
                                adFinishListener,
                                activity,
                                closeEventName,
                                ftlEventName,
                                retryOnFailure,
                                allowRetry,
                                keyForAdId
                            )
                            builder.withAdListener(normalAdEventListener)
                            val adOptions = NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
                            builder.withNativeAdOptions(adOptions)
                            val adLoader = builder.build()
                            adLoader.loadAd(AdRequest.Builder().build())
                        }
                    }
                } else {
                    adFinishListener?.adFreeOrDisabled()
                }
            } else {
                adFinishListener?.adFreeOrDisabled()
            }
        } catch (e: Exception) {
            // A failure anywhere in the preload is reported to the caller as adException.
            val message = "preloadNativeAd: ${e.message}"
            if (AdConfig.debugLogging)
                Log.e("AdLibrary_error", message)
            adFinishListener?.adException()
        }
    }

}
