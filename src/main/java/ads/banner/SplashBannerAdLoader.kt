/*
 * Loads the splash banner the same way as the regular banner loader, but keeps its own shared
 * AdView and takes ids from AdConfig.splashBannerModel. After the ad-free, network and
 * requireNetwork checks pass, it picks event names and an id, logs a request event, builds the
 * AdView, adds it to the container and loads it. The BannerAdListener2 it attaches has type 1, so
 * callbacks read SplashBannerAdLoader.adView and a retry after failure calls back into this
 * loader. A second call replaces the stored view for every earlier splash listener.
 */
package ads.banner

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.widget.FrameLayout
import app.galranex.BannerAdUtils
import com.facebook.appevents.g_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import com.selrabex.common.utilities.ads.utils.IdModelNotFoundException
import ads.config.AdConfig

abstract class SplashBannerAdLoader {
    companion object {
        /**
         * Kept apart from BannerAdLoader2.adView, so a splash load and a regular banner load do
         * not overwrite each other's view.
         */
        var adView: AdView? = null

        fun loadBannerAds(
            activity: Activity,
            useOtherModel: Boolean,
            placement: String,
            screenName: String,
            adSize: String,
            requireNetwork: Boolean,
            container: FrameLayout,
            adFinishListener: AdFinishListener?
        ) {
            // A missing splash model or any other exception ends in the catch below, which reports
            // adException.
            try {
                if (AdConfig.isAdFree) {
                    container.removeAllViews()
                    g_2.j(container)
                    adFinishListener?.adFreeOrDisabled()
                    return
                }

                val connMgr = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // getNetworkCapabilities returns null when there is no active network, and the
                // check below handles that as having no connection.
                val capabilities = connMgr.getNetworkCapabilities(connMgr.activeNetwork)

                // Only Wi-Fi or cellular transport counts as connected; any other transport clears
                // the splash container.
                if (capabilities == null || (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && !capabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR))) {
                    container.removeAllViews()
                    g_2.j(container)
                    adFinishListener?.adFreeOrDisabled()
                    return
                }

                // With requireNetwork false the splash banner is skipped even when online, because
                // this check comes after the connection check.
                if (!requireNetwork) {
                    container.removeAllViews()
                    g_2.j(container)
                    adFinishListener?.adFreeOrDisabled()
                    return
                }

                // The tag does not mark the view as a splash banner, so screenName "splash" gives
                // "ads_banner_splash", the same format the regular loader uses.
                val tag = "ads_banner_" + (screenName)
                val requestEvent: String
                val failEvent: String
                val loadEvent: String
                val openEvent: String
                val closeEvent: String
                val impressionEvent: String
                val clickEvent: String
                val adId: String

                // With useOtherModel true the first id of splashBannerModel is used with "f_"
                // events; the retry after a failure passes false and so gets the back id with "b_"
                // events.
                if (useOtherModel) {
                    requestEvent = "f_request"
                    failEvent = "f_ftl"
                    loadEvent = "f_load"
                    openEvent = "f_open"
                    closeEvent = "f_close"
                    impressionEvent = "f_impr"
                    clickEvent = "f_click"
                    val model = AdConfig.splashBannerModel
                        ?: throw IdModelNotFoundException("Splash Banner Ad Model not found", null)
                    adId = model.getFirstId()
                } else {
                    requestEvent = "b_request"
                    failEvent = "b_ftl"
                    loadEvent = "b_load"
                    openEvent = "b_open"
                    closeEvent = "b_close"
                    impressionEvent = "b_impr"
                    clickEvent = "b_click"
                    val model = AdConfig.splashBannerModel
                        ?: throw IdModelNotFoundException("Splash Banner Ad Model not found", null)
                    adId = model.getBackId()
                }
                // The ad unit id is logged at request time, before any response info exists.
                AdConfig.eventLogger.invoke(tag, requestEvent, placement, adId, "", null, null)

                // From here on, every type 1 listener reads this new view through the shared
                // field.
                adView = AdView(activity)
                adView?.setAdSize(BannerAdUtils.getAdSize(activity, g_2.g(activity, adSize)))
                adView?.setAdUnitId(adId)
                val adRequest = AdRequest.Builder().build()
                adView?.loadAd(adRequest)

                // The container shows the view while it loads; a failure with no earlier success
                // on this container empties it again.
                container.addView(adView)

                // Type 1 routes the listener's adView reads and its retry to SplashBannerAdLoader.
                adView?.adListener = BannerAdListener2(
                    container, tag, loadEvent, placement, adFinishListener, activity,
                    failEvent, useOtherModel, screenName, adSize, requireNetwork, clickEvent,
                    impressionEvent, closeEvent, openEvent, 1,
                )
            } catch (e: Exception) {
                // The log line names only the screen and the exception message; adFinishListener
                // still receives adException.
                if (AdConfig.isLogEnabled) {
                    Log.e("AdLibrary_error", ("loadBannerAds: " + screenName) + " " + e.message)
                }
                adFinishListener?.adException()
            }
        }
    }
}
