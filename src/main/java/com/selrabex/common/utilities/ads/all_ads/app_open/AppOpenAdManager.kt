/*
 * Keeps at most one app-open ad and decides when to load and when to show it. loadOpenAd starts a
 * load with the first id, and AppOpenLoadCallback gets the result, including a retry with the back
 * id. showAdIfAvailable shows a fresh ad with AppOpenFullScreenCallback attached, or reports
 * failure and starts a load. isLoadingAd and isShowingAd keep loads and shows from overlapping.
 */
package com.selrabex.common.utilities.ads.all_ads.app_open

import ads.appopen.AppOpenFullScreenCallback
import ads.appopen.AppOpenLoadCallback
import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import com.selrabex.common.utilities.ads.utils.IdModelNotFoundException
import config.AdConfig
import session.AdSessionState
import java.util.Date

/**
 * Holds the app-open ad shown when the app returns to the foreground: loads it with the first id
 * (the back id on a retry) and shows it while it is under 4 hours old.
 */
class AppOpenAdManager {
    val TAG = "AppOpenAdManager"
    val ADS_APPOPEN = "ads_appopen"
    val LOAD = "load"
    val FAIL_TO_LOAD = "ftl"
    val SHOW = "show"
    val FAIL_TO_SHOW = "fts"
    val DISMISS = "dismiss"
    val IMPRESSION = "impr"
    val CLICK = "click"

    var appOpenAd: AppOpenAd? = null
    var isLoadingAd = false
    var loadTime = 0L
    var isShowingAd = false
        private set

    fun setShowingAd(showing: Boolean) {
        isShowingAd = showing
    }

    val isAdAvailable: Boolean
        get() = appOpenAd != null && Date().time - loadTime < 4 * 60 * 60 * 1000L

    fun loadOpenAd(activity: Activity, isFirst: Boolean = true) {
        // A retry from the load callback arrives with isLoadingAd still set.
        if ((isLoadingAd && isFirst) || isAdAvailable || AdConfig.isAppAdFree) return
        try {
            // A missing id model throws into the catch below, which clears isLoadingAd.
            val model = AdConfig.openAdIdModel ?: throw IdModelNotFoundException("Open Ad Model not found", null)
            val adId = (if (isFirst) model.firstId else model.backId)
            // A null or empty id ends the attempt with nothing loading.
            if (adId.isNullOrEmpty()) {
                isLoadingAd = false
                return
            }
            isLoadingAd = true
            AppOpenAd.load(activity, adId, AdRequest.Builder().build(), AppOpenLoadCallback(this, activity, adId, isFirst))
        } catch (e: Exception) {
            isLoadingAd = false
            if (AdConfig.isDebug) Log.e("AdLibrary_error", "$TAG loadOpenAd: ${e.message}")
        }
    }

    fun showAdIfAvailable(activity: Activity, listener: AdFinishListener) {
        // A call made while an ad is on screen does nothing, and the listener hears nothing.
        if (isShowingAd) return
        val ad = appOpenAd
        if (ad == null || !isAdAvailable) {
            // The caller is told of the failure at once, and a load is started for a later call.
            listener.adFailed()
            loadOpenAd(activity)
            return
        }
        if (AdSessionState.debugLogEnabled) Log.d("AdLibrary", "$TAG showAdIfAvailable.")
        ad.fullScreenContentCallback = AppOpenFullScreenCallback(this, listener, activity)
        // Set before show, and stays true until setShowingAd(false).
        isShowingAd = true
        ad.show(activity)
    }
}
