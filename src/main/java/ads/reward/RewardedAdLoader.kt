/*
 * Requests, tracks and hands off a single rewarded ad held in shared object state, choosing
 * between a first and a back ad unit and logging an analytics event name for the request stage.
 * loadRewardAd is the on-demand path. Depending on what is already held, it shows a loading
 * dialog, starts a request and a countdown timer, only starts the timer, or posts a show task.
 * preloadRewardAd only fetches, with no dialog or timer. rewardedAd, loading, timerRunning and
 * dialog are shared by both paths, so a later call acts on what an earlier one set.
 */
package ads.reward

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import adconfig.AdConfig
import addialog.LoadingDialog
import listeners.CancelListenerAdapter

object RewardedAdLoader {
    /**
     * The held ad. While it is non-null, loadRewardAd posts a show task instead of requesting, and
     * preloadRewardAd does nothing.
     */
    var rewardedAd: RewardedAd? = null

    /**
     * Set true just before each RewardedAd.load call. While it is true, neither method starts
     * another request, and loadRewardAd only makes sure a timer runs.
     */
    var loading: Boolean = false

    /**
     * Both load methods overwrite all eight names together, with the f_ prefix when first_enabled
     * is true and b_ otherwise, so they describe the most recent request.
     */
    var requestEvent: String? = "f_request"
    var ftlEvent: String? = "f_ftl"
    var loadEvent: String? = "f_load"
    var showEvent: String? = "f_show"
    var fetchEvent: String? = "f_fts"
    var dismissEvent: String? = "f_dismiss"
    var impressionEvent: String? = "f_impr"
    var clickEvent: String? = "f_click"

    var enabled: Boolean= true

    var timer: RewardCountdownTimer? = null

    /**
     * The dialog last stored by showLoadingDialog. The exception path of loadRewardAd dismisses
     * and clears it.
     */
    var dialog: Dialog? = null

    /**
     * Set true when loadRewardAd starts a countdown. While it is true, later calls start no second
     * timer and show no further loading dialog.
     */
    var timerRunning: Boolean = false
    var dialogActive: Boolean = false

    @SuppressLint("MissingPermission")
    fun loadRewardAd(
        activity: Activity,
        adspot: String,
        installed: Boolean,
        ignoreConnection: Boolean,
        show_dialog: Dialog?,
        callback: AdFinishListener,
        first_enabled: Boolean) {
        try {
            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(network)
            // Only a Wi-Fi or cellular transport counts as connected. Ethernet alone, null
            // capabilities, installed being false or ad-free mode all lead to adFreeOrDisabled.
            if (networkCapabilities != null &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                  && installed && !AdConfig.adFree) {

                // The dialog is shown before the ad state is checked, so it appears in all three
                // branches below unless a timer is already running.
                if (!timerRunning)showLoadingDialog(activity, adspot, ignoreConnection, show_dialog, callback)

                if (!loading && rewardedAd == null) {

                    val adUnitId: String
                    // The ad unit and the event prefix are chosen together, e.g. first_enabled
                    // false loads backId and logs b_request.
                    if (first_enabled) {
                        requestEvent = "f_request"
                        ftlEvent = "f_ftl"
                        loadEvent = "f_load"
                        showEvent = "f_show"
                        fetchEvent = "f_fts"
                        dismissEvent = "f_dismiss"
                        impressionEvent = "f_impr"
                        clickEvent = "f_click"
                        adUnitId = AdConfig.adUnitIds().firstId
                    }
                    else {
                        requestEvent = "b_request"
                        ftlEvent = "b_ftl"
                        loadEvent = "b_load"
                        showEvent = "b_show"
                        fetchEvent = "b_fts"
                        dismissEvent = "b_dismiss"
                        impressionEvent = "b_impr"
                        clickEvent = "b_click"
                        adUnitId = AdConfig.adUnitIds().backId
                    }

                    // Setting this before load is called sends a call that arrives while the
                    // request is in flight to the loading branch instead of a second request.
                    loading=true
                    val adRequest = AdRequest.Builder().build()
                    AdConfig.analytics.logEvent("ads_reward",
                        requestEvent, adspot, adUnitId,null, null,null)

                    RewardedAd.load(activity, adUnitId, adRequest, RewardShowLoadCallback(
                        adspot, adUnitId, first_enabled, activity, installed, show_dialog, callback))
                    // The countdown uses AdConfig.loadTimeout and starts only if none is running,
                    // so repeated calls share one timer.
                    if (!timerRunning) {
                        timer = RewardCountdownTimer(activity, AdConfig.loadTimeout, 0)
                        timer!!.start()
                        timerRunning = true
                    }
                }
                else if (loading && rewardedAd == null) {
                    // A request is already in flight: nothing new is sent, and only a missing
                    // timer is started.
                    if (!timerRunning) {
                        timer = RewardCountdownTimer(activity, AdConfig.loadTimeout, 0)
                        timer!!.start()
                        timerRunning = true
                    }
                }
                else {
                    val handler = Handler(activity.mainLooper)
                    val task = RewardShowTask(
                        0, activity,callback, adspot,ignoreConnection)
                    handler.postDelayed(task, 500)
                }
            }
            else {
                callback.adFreeOrDisabled()
            }
        }
        catch(e: Exception){
            val error = "loadRewardAd: ${e.message}"
            if (AdConfig.debug) Log.e("AdLibrary_error", error)
            // The dialog is touched only while the activity is alive, but the listener is told of
            // the failure in every case.
            if (!activity.isDestroyed && !activity.isFinishing) {
                dialog?.dismiss()
                dialogActive=false
                dialog = null
            }
            callback.adException()
        }
    }

    @SuppressLint("MissingPermission")
    fun preloadRewardAd(
        activity: Activity,
        adspot: String,
        first_enabled: Boolean,
        callback: AdFinishListener?
    ) {

        // Unlike loadRewardAd, there is no installed check, no dialog and no timer.
        try {
            val adUnitId: String

            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(network)
            // Loading and a held ad are part of this gate, so a preload never overlaps a request
            // or replaces a loaded ad. When the gate fails, nothing is called on the listener.
            if ((networkCapabilities != null &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                  )&& !AdConfig.adFree && !loading && rewardedAd==null) {

                if (first_enabled) {
                    requestEvent = "f_request"
                    ftlEvent = "f_ftl"
                    loadEvent = "f_load"
                    showEvent = "f_show"
                    fetchEvent = "f_fts"
                    dismissEvent = "f_dismiss"
                    impressionEvent = "f_impr"
                    clickEvent = "f_click"
                    adUnitId = AdConfig.adUnitIds().firstId
                }
                else {
                    requestEvent = "b_request"
                    ftlEvent = "b_ftl"
                    loadEvent = "b_load"
                    showEvent = "b_show"
                    fetchEvent = "b_fts"
                    dismissEvent = "b_dismiss"
                    impressionEvent = "b_impr"
                    clickEvent = "b_click"
                    adUnitId = AdConfig.adUnitIds().backId
                }

                loading=true
                val adRequest = AdRequest.Builder().build()

                AdConfig.analytics.logEvent("ads_reward",
                    requestEvent, adspot, adUnitId,null, null,null)

                RewardedAd.load(
                    activity,
                    adUnitId, adRequest, RewardLoadCallback(activity, adspot, adUnitId, first_enabled, callback)
                )
            }
        }
        catch(e: Exception){
            val error = "preLoadRewardAd: ${e.message}"
            if (AdConfig.debug) Log.e("AdLibrary_error", error)
            // The listener is optional, so with none a failure leaves only the debug log.
            callback?.adException()
        }
    }

    /**
     * Uses the caller's dialog if one is given, else a new LoadingDialog. Because the dismiss and
     * cancel listeners are set on that dialog, any listeners the caller had set on show_dialog are
     * replaced. It is shown only while the activity is alive.
     */
    fun showLoadingDialog(activity: Activity, adspot: String, installed: Boolean, show_dialog: Dialog?,
                          callback: AdFinishListener){
        val loadingDialog = show_dialog ?: LoadingDialog(activity)
        dialog = loadingDialog
        // dismissing and cancelling the dialog both fall back to the same show task
        val fallback = RewardShowFallback(0, activity, callback, adspot, installed)
        loadingDialog.setOnDismissListener(DismissListenerAdapter(fallback, 0))
        dialog?.setOnCancelListener(CancelListenerAdapter(fallback::invoke, 1))
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog?.show()
        }

    }
}
