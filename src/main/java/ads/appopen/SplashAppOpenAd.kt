/*
 * Loads one app open ad for a splash screen and keeps it with its load time and loading flag,
 * which SplashLoadCallback and AppOpenFullScreenCallback read and update. Before each request it
 * picks the ad id from AdConfig.splashAdModel and a family of event names, f_ prefixed for a first
 * load and b_ prefixed otherwise. The callbacks report under those lateinit names, so a load must
 * be started before any callback fires. Requests are skipped when splash is disabled, without
 * Wi-Fi or cellular, while one is running, or while a held ad is still valid.
 */
package ads.appopen

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import com.selrabex.common.utilities.ads.utils.IdModelNotFoundException
import config.AdConfig
import utils.AdsUtils

class SplashAppOpenAd {

    /**
     * Set by SplashLoadCallback on success and cleared by the full-screen callback after dismissal
     * and on show failures other than code 3.
     */
    var appOpenAd: AppOpenAd? = null
    /**
     * Guards against overlapping requests; set before AppOpenAd.load and reset by either load
     * callback or by the catch block below.
     */
    var isLoading = false

    // ********** Splash provided constant `events` **********
    lateinit var requestEvent: String
    /**
     * Each event name is overwritten on every accepted load, so callbacks report under the family
     * of the latest request.
     */
    lateinit var ftlEvent: String
    lateinit var loadEvent: String
    lateinit var showEvent: String
    lateinit var firstShowEvent: String
    lateinit var dismissEvent: String
    lateinit var impressionEvent: String
    lateinit var clickEvent: String


    // Track load time
    var loadTime = 0L

    /**
     * Ad is considered valid if:
     * - It's not null AND
     * - It was loaded less than 4 hours ago
     */
    fun isAdValid(): Boolean =
        appOpenAd != null && (AdsUtils.currentTimeMillis() - loadTime) < 4 * 60 * 60 * 1000L

    /**
     * The listener may be null; it is handed to SplashLoadCallback and is not called on any early
     * return or caught exception here.
     */
    fun loadSplashOpenAd(activity: Activity, source: String, isFirst: Boolean, listener: AdFinishListener?) {

        try {
            if(AdConfig.splashDisabled)
                return

            val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivity.activeNetwork
            // Counts only Wi-Fi or cellular transports; with no active network the capabilities
            // are null and the check falls to false.
            val hasInternet =
                connectivity.getNetworkCapabilities(network)?.let { caps ->
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                } ?: false
            // Validity lasts 4 * 60 * 60 * 1000 = 14,400,000 ms, so an ad with loadTime 1,000
            // blocks new requests until the clock reaches 14,401,000.
            if (!hasInternet || isLoading || isAdValid()) return
            // Set before the ad id lookup, so a missing model throws into the catch below, which
            // resets the flag.
            isLoading = true
            // isFirst is also passed as retryOnFail, so a failed first load may retry once as a
            // back load, while a back load never retries.
            val adId = if (isFirst) {
                // Splash provided constant events for FIRST
                requestEvent = "f_request"
                ftlEvent = "f_ftl"
                loadEvent = "f_load"
                showEvent = "f_show"
                firstShowEvent = "f_fts"
                dismissEvent = "f_dismiss"
                impressionEvent = "f_impr"
                clickEvent = "f_click"

                // Splash flow uses splashAdModel explicitly
                AdConfig.splashAdModel?.firstId
                    ?: throw IdModelNotFoundException("Splash Open Ad Model not found", null)

            } else {
                // Splash provided constant events for Back
                requestEvent = "b_request"
                ftlEvent = "b_ftl"
                loadEvent = "b_load"
                showEvent = "b_show"
                firstShowEvent = "b_fts"
                dismissEvent = "b_dismiss"
                impressionEvent = "b_impr"
                clickEvent = "b_click"

                // Splash flow uses splashAdModel explicitly
                AdConfig.splashAdModel?.backId
                    ?: throw IdModelNotFoundException("Splash Open Ad Model not found", null)

            }

            // The request is tracked before the load starts, with an empty fifth argument and null
            // adapter and error.
            AdConfig.eventTracker.invoke("ads_appopen_spl", requestEvent, source, adId, "", null, null)
            val request = AdRequest.Builder().build()
            AppOpenAd.load(activity, adId, request, SplashLoadCallback(this, source, activity, listener, adId, isFirst))
        } catch (e: Exception) {
            // Catches the IdModelNotFoundException from a missing splash model as well as any
            // other exception, so a failed setup does not leave isLoading set.
            isLoading = false
            val message = "loadSplashOpenAd: ${e.message}"
            if (AdConfig.debugLog) {
                Log.e("AdLibrary_error", message)
            }
        }
    }

}
