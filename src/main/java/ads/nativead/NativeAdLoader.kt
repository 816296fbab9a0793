/*
 * Requests Google native ads for list positions and reports the outcome back to the caller by
 * position. loadAndShowNativeAdInList also places a ComponentHolder's view in a frame and binds
 * the ad there, while loadNativeAdInList only fetches. Both follow the same order: a connectivity
 * gate, then an ad already in the caller's model, then a one-time reuse of AdCache.adDataModel
 * guarded by isNativeAdFlag and a matching key. Only after that do they start a fresh AdLoader
 * request with the first or back ID from AdConfig.adIdModelMap, and the listener objects given to
 * AdLoader.Builder handle its result.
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
import app.functions.AdResultCallback
import app.ui.ComponentHolder
import app.ui.gone
import app.ui.visible
import cache.AdCache
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.selrabex.common.utilities.R
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import com.selrabex.common.utilities.ads.model.AdDataModel
import config.AdConfig

object NativeAdLoader {

    /**
     * Shows a native ad inside frameLayout for the list item at position. Every early exit reports
     * through onAdLoading or onAdLoadFailed with that position and through adLoaderAppCallback. A
     * fresh request returns at once and leaves the reporting to the listeners built below.
     */
    fun loadAndShowNativeAdInList(
        activity: Activity,
        actName: String,
        context: Boolean,
        loadAd: Boolean,
        frameLayout: FrameLayout,
        viewGroup: ViewGroup,
        paddingPair: Pair<Int?, Int?>?,
        adDataModel: AdDataModel?,
        position: Int,
        keyForAdIdModelMap: String,
        onAdLoadFailed: AdResultCallback<AdDataModel?, Int, Unit>,
        onAdLoading: AdResultCallback<AdDataModel?, Int, Unit>,
        adLoaderAppCallback: AdFinishListener?,
        customNativeAdView: ComponentHolder,
        primary: Boolean,
    ) {

        try {
            // The flag is true only when AdConfig.skipNetworkCheck is false, the context argument
            // is true and the active network has Wi-Fi or cellular transport. In every other case
            // the slot is treated as disabled below, and null capabilities also count as offline.
            val isNetworkAvailable = if (!AdConfig.skipNetworkCheck && context) {
                val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ))
            } else false

            if (isNetworkAvailable) {
                frameLayout.visible()
                // Clearing first keeps the frame to a single child when the same frame is bound
                // again. A payload that is not a NativeAdView makes the cast throw, and the catch
                // block handles it.
                frameLayout.removeAllViews()
                frameLayout.addView(customNativeAdView.payload as NativeAdView?)
                customNativeAdView.untrackViews()
                // An ad already held by the caller's model is rebound without a request;
                // onAdLoading gets null here rather than the model.
                if (adDataModel?.mNativeAd != null) {
                    customNativeAdView.release()
                    populateNativeAdView(
                        activity,
                        adDataModel.mNativeAd!!,
                        customNativeAdView,
                        paddingPair
                    )
                    onAdLoading.invoke(null, position)
                    adLoaderAppCallback?.adLoaded()
                    return
                }
            } else {
                // Offline or disabled: the frame is hidden and the slot is reported as ad-free
                // rather than failed.
                frameLayout.gone()
                onAdLoading.invoke(null, position)
                adLoaderAppCallback?.adFreeOrDisabled()
                return
            }

            // Reuse the preloaded ad once when it was cached for the same key
            if (AdCache.adDataModel != null && !isNativeAdFlag && AdCache.adDataModel!!.keyForAdIDFromNativeAdIdModelMap == keyForAdIdModelMap) {
                // Marking the cache as used makes the next call with the same key skip this
                // branch, and that call then clears the flag and AdCache before requesting.
                // Example: with cached key "home" and two calls with "home", the first binds the
                // cached ad and the second loads a new one.
                isNativeAdFlag = true
                customNativeAdView.release()
                // A null adDataModel makes the copy a no-op; the cached ad is bound directly.
                adDataModel?.mNativeAd = AdCache.adDataModel?.mNativeAd
                AdCache.actName = actName
                // If the cached model holds no ad, the !! throws and the catch block reports
                // adException.
                populateNativeAdView(
                    activity,
                    AdCache.adDataModel?.mNativeAd!!,
                    customNativeAdView,
                    paddingPair
                )
                onAdLoading.invoke(adDataModel, position)
                adLoaderAppCallback?.adLoaded()
                return
            }

            // Resetting the flag and the cache means an ad cached earlier cannot be reused once
            // this request starts. Because AdCache.actName was just cleared, the request event
            // below logs actName and passes null as its fifth argument.
            isNativeAdFlag = false
            AdCache.actName = null
            AdCache.adDataModel = null
            // Undefined and builtin keys share the "ads_native" prefix; any other key, say "home",
            // gives "ads_native_home".
            val eventPrefix = if ((keyForAdIdModelMap == activity.resources.getString(R.string.ads_key_undefined)) || (keyForAdIdModelMap == activity.resources.getString(
                    R.string.ads_key_builtin
                ))
            ) "ads_native" else "ads_native_${keyForAdIdModelMap}"
            // The f_ or b_ prefix tags events from the first ID or the back ID, so a primary
            // request logs "f_request" and a backup one "b_request".
            val str = if (primary) "f_" else "b_"
            val eventRequest = "${str}request"
            val eventFirstToLoad = "${str}ftl"
            val eventClick = "${str}click"
            val eventLoad = "${str}load"
            val eventClose = "${str}close"
            val eventOpen = "${str}open"
            val eventImpression = "${str}impr"

            // A missing map entry and a null ID for the chosen slot both lead to the error branch
            // below.
            val ids = AdConfig.adIdModelMap()[keyForAdIdModelMap]
            val selectedId = if (primary) ids?.firstId else ids?.backId
            if (selectedId != null) {
                AdConfig.eventTracker.logEvent(
                    eventPrefix,
                    eventRequest,
                    AdCache.actName ?: actName,
                    selectedId,
                    if (AdCache.actName != null) actName else null,
                    null,
                    null
                )
                // The ad listener receives every argument of this call along with the event names,
                // and the load listener receives the holder, padding, model, position and
                // callbacks.
                val adLoaderBuilder = AdLoader.Builder(activity, selectedId)
                adLoaderBuilder.forNativeAd(
                    NativeAdShowListener(
                        customNativeAdView,
                        activity,
                        paddingPair,
                        adDataModel,
                        onAdLoading,
                        position,
                        adLoaderAppCallback
                    )
                ).withAdListener(NativeAdEventListener(
                    eventPrefix,
                    eventFirstToLoad,
                    actName,
                    selectedId,
                    primary,
                    activity,
                    context,
                    loadAd,
                    frameLayout,
                    viewGroup,
                    paddingPair,
                    adDataModel,
                    position,
                    keyForAdIdModelMap,
                    onAdLoadFailed,
                    onAdLoading,
                    adLoaderAppCallback,
                    customNativeAdView,
                    eventClick,
                    eventLoad,
                    eventClose,
                    eventOpen,
                    eventImpression
                ))
                adLoaderBuilder.withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build())
                adLoaderBuilder.build().loadAd(AdRequest.Builder().build())
            } else {
                val msg = "loadNativeAdRecyclerview: Ad id not found for $keyForAdIdModelMap"
                if (AdConfig.isLoggingEnabled) {
                    Log.e("AdLibrary_error", msg)
                }
                // On this path the frame is hidden, the caller gets onAdLoadFailed and adFailed is
                // reported.
                frameLayout.gone()
                onAdLoadFailed.invoke(adDataModel, position)
                adLoaderAppCallback?.adFailed()
            }
        } catch (e: Exception) {
            // Any exception, including a failed payload cast or a !! on a missing ad, is reported
            // as onAdLoading with null plus adException, not as a load failure.
            val msg = "loadAndShowNativeAdInList : ${e.message}"
            if (AdConfig.isLoggingEnabled) {
                Log.e("AdLibrary_error", msg)
            }
            onAdLoading.invoke(null, position)
            adLoaderAppCallback?.adException()
        }
    }

    /**
     * Fetches a native ad for list item i without touching any view, and keeps the same order of
     * checks as loadAndShowNativeAdInList.
     */
    fun loadNativeAdInList(
        activity: Activity,
        actName: String,
        context: Boolean,
        adDataModel: AdDataModel?,
        i: Int,
        keyForAdIDFromNativeAdIdModelMap: String,
        onAdLoadFailed: AdResultCallback<AdDataModel?, Int, Unit>,
        onAdLoading: AdResultCallback<AdDataModel?, Int, Unit>,
        adLoaderAppCallback: AdFinishListener?,
        primary: Boolean,
    ) {

        try {
            // Here too the flag is true only with the network check enabled, a Wi-Fi or cellular
            // transport and context set to true.
            val isNetworkAvailable = if (!AdConfig.skipNetworkCheck) {
                val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                networkCapabilities != null
                        && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) && context
            } else false

            if (!isNetworkAvailable) {
                onAdLoading.invoke(null, i)
                adLoaderAppCallback?.adFreeOrDisabled()
                return
            }

            // There is nothing to fetch when the caller's model already holds an ad; onAdLoading
            // receives null rather than the model.
            if (adDataModel?.mNativeAd != null) {
                onAdLoading.invoke(null, i)
                adLoaderAppCallback?.adLoaded()
                return
            }

            // Reuse the preloaded ad once when it was cached for the same key
            if (AdCache.adDataModel != null && !isNativeAdFlag
                && AdCache.adDataModel!!.keyForAdIDFromNativeAdIdModelMap == keyForAdIDFromNativeAdIdModelMap) {
                // The cached ad is copied into the caller's model and handed back with
                // onAdLoading; with a null model the copy does nothing and onAdLoading gets null.
                isNativeAdFlag = true
                AdCache.actName = actName
                adDataModel?.mNativeAd = AdCache.adDataModel?.mNativeAd
                onAdLoading.invoke(adDataModel, i)
                adLoaderAppCallback?.adLoaded()
                return
            }
            // Unlike the show variant, this method does not clear AdCache here. When
            // AdCache.actName is still set, the request is logged under it, with actName as the
            // fifth argument.
            isNativeAdFlag = false

            val eventPrefix = if ((keyForAdIDFromNativeAdIdModelMap == activity.resources.getString(R.string.ads_key_undefined))
                || (keyForAdIDFromNativeAdIdModelMap == activity.resources.getString(R.string.ads_key_builtin))
            ) "ads_native" else "ads_native_${keyForAdIDFromNativeAdIdModelMap}"
            val str = if (primary) "f_" else "b_"
            val eventRequest = "${str}request"
            val eventFirstToLoad = "${str}ftl"
            val eventClick = "${str}click"
            val eventLoad = "${str}load"
            val eventClose = "${str}close"
            val eventOpen = "${str}open"
            val eventImpression = "${str}impr"

            val ids = AdConfig.adIdModelMap()[keyForAdIDFromNativeAdIdModelMap]
            val selectedId = if (primary) ids?.firstId else ids?.backId

            if (selectedId != null) {
                AdConfig.eventTracker.logEvent(
                    eventPrefix,
                    eventRequest,
                    AdCache.actName ?: actName,
                    selectedId,
                    if (AdCache.actName != null) actName else null,
                    null,
                    null
                )
                val adLoaderBuilder = AdLoader.Builder(activity, selectedId)
                // NativeAdCacheListener receives the key and actName along with the model and
                // position, and the ad listener gets the same inputs plus the event names.
                adLoaderBuilder.forNativeAd(
                    NativeAdCacheListener(
                        adDataModel,
                        onAdLoading,
                        i,
                        keyForAdIDFromNativeAdIdModelMap,
                        actName,
                        adLoaderAppCallback
                    )
                ).withAdListener(NativeAdTrackingListener(
                    eventPrefix,
                    eventFirstToLoad,
                    actName,
                    selectedId,
                    primary,
                    activity,
                    context,
                    adDataModel,
                    i,
                    keyForAdIDFromNativeAdIdModelMap,
                    onAdLoadFailed,
                    onAdLoading,
                    adLoaderAppCallback,
                    eventClick,
                    eventLoad,
                    eventClose,
                    eventOpen,
                    eventImpression
                ))
                adLoaderBuilder.withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build())
                adLoaderBuilder.build().loadAd(AdRequest.Builder().build())
            } else {
                val msg = "loadNativeAdRecyclerview: Ad id not found for $keyForAdIDFromNativeAdIdModelMap"
                if (AdConfig.isLoggingEnabled) {
                    Log.e("AdLibrary_error", msg)
                }
                // No frame exists on this path, so a missing ID is reported only through the
                // callbacks.
                onAdLoadFailed.invoke(adDataModel, i)
                adLoaderAppCallback?.adFailed()
            }
        } catch (e: Exception) {
            val msg = "loadNativeAdInList : ${e.message}"
            if (AdConfig.isLoggingEnabled) {
                Log.e("AdLibrary_error", msg)
            }
            onAdLoading.invoke(null, i)
            adLoaderAppCallback?.adException()
        }
    }
}
