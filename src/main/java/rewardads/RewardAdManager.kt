/*
 * Coordinates loading of one rewarded interstitial ad through process-wide state. currentAd holds
 * at most one loaded ad and loading marks a request in flight, so a new request is made only when
 * both are clear. loadRewardAd is the user-facing path: it shows a loading dialog, requests with a
 * RewardLoadCallback and starts a RewardLoadTimer, or posts a RewardShowTask when an ad is already
 * held. preLoadRewardAd requests in the background with a PreloadRewardCallback. Both callbacks
 * update these flags and read the event-name fields.
 */
package rewardads

import adconfig.AdConfig
import ads.reward.DialogDismissListener
import ads.reward.RewardLoadTimer
import ads.reward.RewardShowFallback
import ads.reward.RewardShowTask
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.util.Log
import callbacks.BannerAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import dialogs.AdLoadingDialog

object RewardAdManager {
    var currentAd: RewardedInterstitialAd? = null
    var loading = false


     /**
      * retryTimer and isTimerRunning together keep a second timer or dialog from starting while
      * one runs; RewardLoadCallback clears both when it gives up.
      */
     var retryTimer: RewardLoadTimer? = null
     var loadingDialog: Dialog? = null
     var isTimerRunning = false

    /**
     * Event names read by the load callbacks when they log. Every request overwrites all of them
     * with the f_ set or the b_ set, so a callback logs with the set the latest request chose.
     */
    var requestEvent = "f_request"
    var ftlEvent = "f_ftl"
    var loadEvent = "f_load"
    var showEvent = "f_show"
    var ftsEvent = "f_fts"
     var dismissEvent = "f_dismiss"
    var imprEvent = "f_impr"
     var clickEvent = "f_click"

     var enabled = true
     var debugEnabled = false


    /**
     * Work happens only with an active Wi-Fi or cellular network, isBackAd true and
     * AdConfig.isAdFree false; otherwise, including when there is no active network, it only calls
     * callback.adFreeOrDisabled. shouldRetry picks the ad unit: true uses firstId with f_ events,
     * false uses backId with b_ events.
     */
    fun loadRewardAd(
        activity: Activity,
        placement: String,
        isBackAd: Boolean,
        canCancelDialog: Boolean,
        dialogToUse: Dialog?,
        callback: AdFinishListener,
        shouldRetry: Boolean,
    ) {
        try {
            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

            if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                )) && isBackAd && !AdConfig.isAdFree
            ) {
                // The dialog is skipped while a timer runs, so the retry call made from
                // RewardLoadCallback does not open a second dialog over the first.
                if (!isTimerRunning) {
                    showLoadingDialog(activity, placement, canCancelDialog, dialogToUse, callback)
                }

                // Three cases: with no ad and no request, start a load; with a request in flight,
                // only make sure a timer runs; with an ad already held (loading set or not), show
                // it after 500 ms through RewardShowTask on the main looper.
                if (!loading && currentAd == null) {
                    val adFrontKey: String

                    if (shouldRetry) {
                        requestEvent = "f_request"
                        ftlEvent = "f_ftl"
                        loadEvent = "f_load"
                        showEvent = "f_show"
                        ftsEvent = "f_fts"
                        dismissEvent = "f_dismiss"
                        imprEvent = "f_impr"
                        clickEvent = "f_click"

                        adFrontKey = AdConfig.getAdIds().firstId
                    } else {
                        requestEvent = "b_request"
                        ftlEvent = "b_ftl"
                        loadEvent = "b_load"
                        showEvent = "b_show"
                        ftsEvent = "b_fts"
                        dismissEvent = "b_dismiss"
                        imprEvent = "b_impr"
                        clickEvent = "b_click"

                        adFrontKey = AdConfig.getAdIds().backId
                    }

                    // Set before load so that a call arriving before the callback falls into the
                    // in-flight branch instead of requesting again.
                    loading = true

                    AdConfig.analytics.logEvent("ads_reward_int", requestEvent, placement, adFrontKey, null, null, null)

                    // RewardLoadCallback's constructor takes canCancelDialog before isBackAd, so
                    // isBackAd lands in its canCancelDialog field and canCancelDialog in its
                    // isBackAd field. Its retry call passes them in the opposite order, which
                    // gives loadRewardAd the original values back.
                    RewardedInterstitialAd.load(
                        activity, adFrontKey, AdRequest.Builder().build(),
                        RewardLoadCallback(
                            placement, adFrontKey, shouldRetry, activity, isBackAd,
                            canCancelDialog, dialogToUse, callback
                        )
                    )

                    if (!isTimerRunning) {
                        retryTimer = RewardLoadTimer(activity, AdConfig.loaderTimeout, 1)
                        retryTimer?.start()
                        isTimerRunning = true
                    }
                } else if (loading && currentAd == null) {
                    if (!isTimerRunning) {
                        retryTimer = RewardLoadTimer(activity, AdConfig.loaderTimeout, 1)
                        retryTimer?.start()
                        isTimerRunning = true
                    }
                } else {
                    Handler(activity.mainLooper).postDelayed(
                        RewardShowTask(1, activity,callback, placement, canCancelDialog),
                        500
                    )
                }
            } else {
                callback.adFreeOrDisabled()
            }
        } catch (e: Exception) {
            val exceptionMsg = "loadRewardAd: " + e.message
            if (AdConfig.isLogEnabled) {
                Log.e("AdLibrary_error", exceptionMsg)
            }

            // The dialog is touched only while the activity is neither finishing nor destroyed;
            // the listener gets adException in every case.
            if (!activity.isDestroyed && !activity.isFinishing) {
                loadingDialog?.dismiss()
                debugEnabled = false
                loadingDialog = null
            }
            callback.adException()
        }
    }

    /**
     * Background variant with the same network and ad-free checks but no isBackAd requirement, no
     * dialog and no timer. It does nothing if an ad is held or loading. isBackAd true selects
     * firstId with f_ events and also becomes the callback's shouldRetry, so a call with true can
     * fail once, retry with backId, then stop.
     */
    fun preLoadRewardAd(
        activity: Activity,
        placement: String,
        isBackAd: Boolean,
        callback: AdFinishListener?
    ) {
        try {
            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

            if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                )) && !AdConfig.isAdFree
            ) {
                if (!loading && currentAd == null) {
                    val adFrontKey: String

                    if (isBackAd) {
                        requestEvent = "f_request"
                        ftlEvent = "f_ftl"
                        loadEvent = "f_load"
                        showEvent = "f_show"
                        ftsEvent = "f_fts"
                        dismissEvent = "f_dismiss"
                        imprEvent = "f_impr"
                        clickEvent = "f_click"

                        adFrontKey = AdConfig.getAdIds().firstId
                    } else {
                        requestEvent = "b_request"
                        ftlEvent = "b_ftl"
                        loadEvent = "b_load"
                        showEvent = "b_show"
                        ftsEvent = "b_fts"
                        dismissEvent = "b_dismiss"
                        imprEvent = "b_impr"
                        clickEvent = "b_click"

                        adFrontKey = AdConfig.getAdIds().backId
                    }

                    loading = true

                    AdConfig.analytics.logEvent("ads_reward_int", requestEvent, placement, adFrontKey, null, null, null)

                    RewardedInterstitialAd.load(
                        activity, adFrontKey, AdRequest.Builder().build(),
                        PreloadRewardCallback(activity, placement, adFrontKey, isBackAd, callback)
                    )
                }
            }
        } catch (e: Exception) {
            val exceptionMsg = "preLoadRewardAd: " + e.message

            if (AdConfig.isLogEnabled) {
                Log.e("AdLibrary_error", exceptionMsg)
            }

            callback?.adException()
        }
    }

    /**
     * Reuses the caller's dialog when one is given, else builds an AdLoadingDialog, and stores it
     * in loadingDialog so the callbacks and the exception path can dismiss it later.
     */
    fun showLoadingDialog(
        activity: Activity,
        placement: String,
        canCancelDialog: Boolean,
        dialogToUse: Dialog?,
        callback: AdFinishListener
    ) {
        loadingDialog = dialogToUse ?: AdLoadingDialog(activity)

        // Prepare a RewardShowFallback instance used when dismissing or cancelling the dialog
        val fallback =
            RewardShowFallback(1,activity, callback, placement, canCancelDialog)

        // Attach dismiss/cancel listeners to the loading dialog
        loadingDialog?.setOnDismissListener(DialogDismissListener(fallback, 1))
        loadingDialog?.setOnCancelListener(BannerAdListener(fallback::invoke, 2))

        if (!activity.isFinishing && !activity.isDestroyed) {
            loadingDialog?.show()
        }
    }
}
