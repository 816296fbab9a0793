/*
 * Keeps one InterstitialAdDataModel per ad key in a shared map, loads AdMob interstitials into
 * those models and shows them. loadInterstitialAd checks the ad-free flag, the network and the
 * model's loading flag, then picks the first or back id and passes the rest of the work to
 * InterstitialLoadCallback. showInterstitialAd attaches a FullScreenShowCallback to a stored ad
 * and shows it, or tells the listener it failed. The event-name fields are one set shared by every
 * key and are rewritten on each load, so they hold the prefix chosen by the most recent load.
 */
package ads.interstitial

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.selrabex.common.utilities.R
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import com.selrabex.common.utilities.ads.all_ads.interstitial.InterstitialAdDataModel
import com.selrabex.common.utilities.ads.utils.IdModelNotFoundException
import config.AdConfig

object InterstitialAdHelper {
    /**
     * Keys keep insertion order, and an entry is created the first time a key is loaded.
     */
    val adModelMap = LinkedHashMap<String, InterstitialAdDataModel?>()
    /**
     * Set only when isReloaded is true and an ad id was found.
     */
    var loadStartTime: Long? = null
    val eventPrefix = "ads_inter"

    /**
     * Start with "f_" values; loadInterstitialAd overwrites all eight on each call that reaches
     * the id lookup.
     */
    var requestEvent = "f_request"
    var ftlEvent = "f_ftl"
    var loadEvent = "f_load"
    var showEvent = "f_show"
    var ftsEvent = "f_fts"
    var dismissEvent = "f_dismiss"
    var imprEvent = "f_impr"
    var clickEvent = "f_click"

    /**
     * A key that was never loaded gives false, the same as an entry whose ad object is still null.
     */
    fun isAdLoaded(adKey: String): Boolean {
        return adModelMap[adKey]?.mAdInterstitialAd != null
    }

    fun requestInterstitialAd(
        act: Activity,
        adFinishListener: AdFinishListener?,
        actName: String,
        adKey: String,
        isReloaded: Boolean,
        isRetryAllowed: Boolean
    ) {
        // Always passes withFallback as true, so the request uses the key's firstId and "f_" event
        // names.
        loadInterstitialAd(act,actName, adKey, isReloaded, isRetryAllowed, true, adFinishListener)
    }

    fun loadInterstitialAd(
        activity: Activity,
        actName: String,
        adKey: String,
        isReloaded: Boolean,
        isRetryAllowed: Boolean,
        withFallback: Boolean,
        adFinishListener: AdFinishListener?
    ) {
        // Creating the entry first means the later safe calls on this key act on a real model.
        if (adModelMap[adKey] == null) {
            adModelMap[adKey] = InterstitialAdDataModel()
        }
        try {
            // A load already in flight for this key returns here, so one key never has two loads
            // running at once.
            if (adModelMap[adKey] == null || adModelMap[adKey]!!.isAdLoading) return

            if (AdConfig.isAdFree) {
                return
            }
            // A null service throws at conMgr!!, and the catch block then clears the loading flag.
            // The check below reads as null || (!wifi && !cellular), so a network with either
            // transport lets the load go on.
            val conMgr = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val networkCapabilities = conMgr!!.getNetworkCapabilities(conMgr.activeNetwork)
            if (networkCapabilities == null || !networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                ) && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            ) {
                return
            }
            // An ad already stored for this key is not replaced.
            if (adModelMap[adKey]?.mAdInterstitialAd != null) return

            // The flag is set before the asynchronous load, so calls made while the load is
            // pending stop at the isAdLoading check.
            adModelMap[adKey]?.isAdLoading = true
            adModelMap[adKey]?.adStatus = 0
            adModelMap[adKey]?.oldActName = null

            // The two cross-promo keys share the bare prefix. Any other key, for example "home",
            // gives "ads_inter_home".
            adModelMap[adKey]?.eventName = if (adKey == activity.resources.getString(R.string.cross_promo_interstitial)
                || adKey == activity.resources.getString(R.string.cross_promo_interstitial_small_banner_native))eventPrefix
            else "${eventPrefix}_$adKey"

            val adId: String?
            // First id reports "f_" events, back id reports "b_" events
            if (withFallback) {
                requestEvent = "f_request"
                ftlEvent = "f_ftl"
                loadEvent = "f_load"
                showEvent = "f_show"
                ftsEvent = "f_fts"
                dismissEvent = "f_dismiss"
                imprEvent = "f_impr"
                clickEvent = "f_click"
                val idModelMap = AdConfig.adIdModelMap
                    ?: throw IdModelNotFoundException("Something issue in banner ad Model Map", null)
                adId = idModelMap[adKey]?.firstId
            }
            else {
                requestEvent = "b_request"
                ftlEvent = "b_ftl"
                loadEvent = "b_load"
                showEvent = "b_show"
                ftsEvent = "b_fts"
                dismissEvent = "b_dismiss"
                imprEvent = "b_impr"
                clickEvent = "b_click"
                val idModelMap = AdConfig.adIdModelMap
                    ?: throw IdModelNotFoundException("Something issue in banner ad Model Map", null)
                adId = idModelMap[adKey]?.backId
            }
            // A missing or empty id sends no request and clears the loading flag, so a later call
            // can try again.
            if (!adId.isNullOrEmpty()) {
                if (isReloaded) loadStartTime = System.currentTimeMillis()
                AdConfig.eventLogger.invoke(adModelMap[adKey]?.eventName ?: "", requestEvent, actName, adId, adModelMap[adKey]?.oldActName,
                    null, null)
                InterstitialAd.load(
                    activity, adId, AdRequest.Builder().build(),
                    InterstitialLoadCallback(
                        adKey, actName, adId, withFallback, isRetryAllowed, activity,
                        isReloaded, adFinishListener
                    )
                )
            } else {
                adModelMap[adKey]?.isAdLoading = false
                val log = "$TAG loadInterstitialAd: Ad id not found for $adKey"
                if (AdConfig.isLogEnabled) Log.w("AdLibrary", log)
            }
        } catch (e: Exception) {
            // Any exception clears the flag, including the IdModelNotFoundException thrown when
            // AdConfig.adIdModelMap is null.
            adModelMap[adKey]?.isAdLoading = false
            val error = "$TAG loadInterstitialAd: Ad id not found for Error $adKey"
            if (AdConfig.isLogEnabled) Log.e("AdLibrary_error", error)
        }
    }

    fun showInterstitialAd(
        activity: Activity,
        actName: String,
        adKey: String,
        isReloadAllowed: Boolean,
        isReloaded: Boolean,
        isShowInterAllowed: Boolean,
        skipShowing: Boolean,
        adFinishListener: AdFinishListener
    ) {
        try {
            // The listener hears adFreeOrDisabled and no load is started.
            if (AdConfig.isAdFree || !isShowInterAllowed) {
                adFinishListener.adFreeOrDisabled()
                return
            } else if (adModelMap[adKey]!=null) {
                // oldActName is cleared when the same activity asks to show again.
                if (actName == adModelMap[adKey]!!.oldActName) {
                    adModelMap[adKey]!!.oldActName = null
                }
                if (adModelMap[adKey]!!.mAdInterstitialAd == null) {
                    // With no ad stored, a load starts only when showing isn't skipped and
                    // reloading isn't allowed, so isReloadAllowed is always false as the retry
                    // flag here. adFailed is reported in either case.
                    if (!skipShowing && !isReloadAllowed) {
                        loadInterstitialAd(activity, actName, adKey, isReloaded, isReloadAllowed, true,
                            adFinishListener)
                    }
                    adFinishListener.adFailed()
                    return
                }
                // The callback is replaced on every show, so it carries this call's flags and
                // listener.
                adModelMap[adKey]!!.mAdInterstitialAd?.fullScreenContentCallback = FullScreenShowCallback(
                    activity,
                    adKey,
                    actName,
                    skipShowing,
                    isReloadAllowed,
                    isReloaded,
                    adFinishListener
                )
                adModelMap[adKey]?.let { adModelMap[adKey]!!.mAdInterstitialAd?.show(activity) }
            } else {
                // A key that was never loaded has no model, and the listener gets adFailed.
                val log = "$TAG showInterstitialAd: Ad id not found for $adKey"
                if (AdConfig.isLogEnabled) Log.e("AdLibrary_error", log)
                adFinishListener.adFailed()
                return
            }
        } catch (e: Exception) {
            // This path only logs, and the listener receives no call.
            val text = "showInterstitialAd: error ${e.message}"
            if (AdConfig.isLogEnabled) {
                Log.w("AdLibrary_error", text)
            }
        }
    }

    /**
     * Used as the prefix of this object's log messages.
     */
    val TAG = InterstitialAdHelper::class.java.simpleName
}
