/*
 * Builds AdMob banner ads for a screen, choosing between a front and a back ad unit ID and logging
 * analytics events named after the ad key. Each of the three loaders follows the same checks in
 * order: offline mode, then whether the active network has Wi‑Fi or cellular transport together
 * with the requestNetwork flag, then whether an ID exists for the key. The two layout-based
 * loaders may first place a BannerContainerView in the target FrameLayout and tear it down again
 * when no ad can be requested. Load results are handled by listener objects that receive the
 * AdView, the layout, the callback and the event names. The shared lastAdView field is written
 * only by those two loaders when isKeepLastAd is set.
 */
package ads.banner

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import kotlin.jvm.internal.Ref
import app.galranex.BannerAdUtils
import app.functions.BannerAdAction
import androidx.core.content.ContextCompat
import ads.config.AdConfig
import ads.view.BannerContainerView
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import com.selrabex.common.utilities.ads.model.AdDataModel
import com.selrabex.common.utilities.ads.model.AdIdModel

/**
 * Stateless apart from lastAdView, so every call builds a fresh AdView and a fresh listener;
 * nothing here throttles repeated calls for the same key or layout.
 */
object BannerAdLoader {

    // Last banner kept when isKeepLastAd is set
    @JvmField
    var lastAdView: AdView? = null

    /**
     * Java-callable entry that always requests the front ad unit and routes through
     * loadBannerAdsInternal, so load results go to TaggedBannerAdListener.
     */
    @JvmStatic
    fun loadBannerAd(
        context: Activity,
        actName: String,
        bannerAdControl: String,
        isCollapsibleNeed: Boolean,
        requestNetwork: Boolean,
        isKeepLastAd: Boolean,
        bannerAdFrameLayout: FrameLayout,
        keyForAdIDFromBannerAdIdModelMap: String,
        isNewUI: Boolean,
        callback: AdFinishListener?,
    ) {
        // Arguments are re-ordered here: actName becomes the analytics buttonText,
        // keyForAdIDFromBannerAdIdModelMap becomes the ID-map key, and bannerAdControl becomes the
        // control string used for the view and the banner size.
        loadBannerAdsInternal(
            context,
            front = true,
            actName,
            keyForAdIDFromBannerAdIdModelMap,
            bannerAdControl,
            isCollapsibleNeed,
            requestNetwork,
            isKeepLastAd,
            bannerAdFrameLayout,
            isNewUI,
            callback
        )
    }

    /**
     * Variant that takes an explicit front flag plus click, impression, modal and position data,
     * all handed to AdViewListener; unlike loadBannerAdsInternal it adds the AdView to
     * rootAdLayout itself right after starting the load.
     */
    @JvmStatic
    fun loadBannerAds(
        context: Activity,
        front: Boolean,
        buttonText: String,
        key: String,
        controlKey: String,
        isCollapsibleNeed: Boolean,
        requestNetwork: Boolean,
        isKeepLastAd: Boolean,
        rootAdLayout: FrameLayout,
        isNewUI: Boolean,
        callback: AdFinishListener?,
        modalModel: AdDataModel?,
        position: Int,
        loadAdOnClick: BannerAdAction?,
        onAdImpression: BannerAdAction?
    ) {
        try {
            var newView: BannerContainerView? = null
            // With the new UI a BannerContainerView built from controlKey replaces whatever
            // rootAdLayout held, and is bound before any network check, so every exit path below
            // that gives up has to unbind it.
            if (isNewUI) {
                newView = BannerAdUtils.createBannerView(context, controlKey)
                rootAdLayout.removeAllViews()
                rootAdLayout.addView(newView)
                newView.bind()
            }
            // Offline mode skips connectivity and ID lookups entirely and falls through to the
            // teardown at the final else branch.
            if (!AdConfig.offlineMode) {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var cellular = false
                var wifi = false
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                // Only Wi‑Fi or cellular transports count; a network exposing neither (for example
                // ethernet only), or no capabilities at all, leaves both flags false.
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        wifi = true
                    }
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        cellular = true
                    }
                }
                // Both a usable transport and requestNetwork are needed; if either is missing, the
                // branch with adFreeOrDisabled runs.
                if ((cellular || wifi) && requestNetwork) {
                    // Ad ID and event names depend on the front/back setting
                    val adId: String?
                    val prefix: String = if (
                        key != context.resources.getString(R.string.admob_native_exit) &&
                        key != context.resources.getString(R.string.admob_native_high_floor)
                    ) {
                        "ads_banner_$key"
                    } else {
                        "ads_banner"
                    }
                    val requestEvent: String
                    val failEvent: String
                    val loadEvent: String
                    val openEvent: String
                    val closeEvent: String
                    val impressionEvent: String
                    val clickEvent: String
                    // The front flag selects both the event-name set and which ID of the AdIdModel
                    // is used: front uses firstId with f_ events, back uses backId with b_ events.
                    if (front) {
                        requestEvent = "f_request"
                        failEvent = "f_ftl"
                        loadEvent = "f_load"
                        openEvent = "f_open"
                        closeEvent = "f_close"
                        impressionEvent = "f_impr"
                        clickEvent = "f_click"
                        // A key missing from the map yields a null model and therefore a null
                        // adId, which lands in the missing-ID branch rather than throwing.
                        val adIdModel = AdConfig.getAdIdModels()[key] as AdIdModel?
                        adId = adIdModel?.firstId
                    } else {
                        requestEvent = "b_request"
                        failEvent = "b_ftl"
                        loadEvent = "b_load"
                        openEvent = "b_open"
                        closeEvent = "b_close"
                        impressionEvent = "b_impr"
                        clickEvent = "b_click"
                        val adIdModel = AdConfig.getAdIdModels()[key] as AdIdModel?
                        adId = adIdModel?.backId
                    }

                    // Both null and empty IDs are treated as missing. The request event is logged
                    // before the AdView exists, so a request is counted even if construction below
                    // throws into the catch block.
                    if (!adId.isNullOrEmpty()) {
                        AdConfig.analytics.logEvent(prefix, requestEvent, buttonText, adId, "", null, null)
                        val adView = AdView(context)
                        // The banner size is derived from controlKey, the same string that chose
                        // the container view, not from the ad key.
                        val bannerSize = BannerAdUtils.getBannerSizeForControl(
                            context,
                            com.facebook.appevents.g_2.g(context, controlKey)
                        )
                        adView.setAdSize(bannerSize)
                        adView.setAdUnitId(adId)
                        // A collapsible request adds the AdMob network extra collapsible=bottom
                        // and gives the AdView a background color from the colorWhite1 resource;
                        // otherwise a plain request is built.
                        val adRequest: AdRequest = if (isCollapsibleNeed) {
                            val extras = Bundle()
                            extras.putString("collapsible", "bottom")
                            adView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite1))
                            AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                                .build()
                        } else {
                            AdRequest.Builder().build()
                        }
                        // Loading starts and the AdView is added to rootAdLayout before the
                        // listener is assigned below.
                        adView.loadAd(adRequest)
                        rootAdLayout.addView(adView)
                        // Each kept load overwrites lastAdView, so only the most recent banner
                        // from either layout-based loader is held.
                        if (isKeepLastAd) {
                            lastAdView = adView
                        }

                        // newView is wrapped in a Ref.ObjectRef holder, so the listener receives a
                        // mutable reference cell rather than the view itself; all load parameters
                        // are forwarded with it.
                        adView.adListener = AdViewListener(
                            isNewUI, Ref.ObjectRef<BannerContainerView?>().also { it.element = newView }, rootAdLayout, adView, prefix, loadEvent, buttonText,
                            context, loadAdOnClick, modalModel, position, callback, isKeepLastAd,
                            failEvent, front, key, controlKey, isCollapsibleNeed, requestNetwork,
                            onAdImpression, clickEvent, impressionEvent, closeEvent, openEvent
                        )
                    } else {
                        // No ID for this key: the placeholder or the layout is cleared, and the
                        // caller is sent adLoaded, not a failure callback.
                        val errorMsg = "loadBannerAds: Ad id not found for $key"
                        if (AdConfig.debugLogs) {
                            Log.e("AdLibrary_error", errorMsg)
                        }
                        // With the new UI only newView is unbound and passed on; rootAdLayout
                        // keeps newView as its child in this branch.
                        if (isNewUI) {
                            newView?.unbind()
                            newView?.let { com.facebook.appevents.g_2.j(it) }
                        } else {
                            rootAdLayout.removeAllViews()
                            com.facebook.appevents.g_2.j(rootAdLayout)
                        }
                        callback?.adLoaded()
                    }
                } else {
                    // No usable network or requestNetwork is false. The placeholder is unbound and
                    // then the whole layout is emptied before adFreeOrDisabled is sent.
                    if (isNewUI) {
                        newView?.unbind()
                        newView?.let { com.facebook.appevents.g_2.j(it) }
                    }
                    rootAdLayout.removeAllViews()
                    com.facebook.appevents.g_2.j(rootAdLayout)
                    callback?.adFreeOrDisabled()
                }
            } else {
                // Offline mode takes the same teardown and callback as the no-network case.
                if (isNewUI) {
                    newView?.unbind()
                    newView?.let { com.facebook.appevents.g_2.j(it) }
                }
                rootAdLayout.removeAllViews()
                com.facebook.appevents.g_2.j(rootAdLayout)
                callback?.adFreeOrDisabled()
            }
        } catch (e2: Exception) {
            // Any exception in the steps above, including the ConnectivityManager cast or resource
            // lookups, ends here; the layout is left as it was and only adException is sent.
            val errorMsg = "loadBannerAds: $key ${e2.message}"
            if (AdConfig.debugLogs) {
                Log.e("AdLibrary_error", errorMsg)
            }
            callback?.adException()
        }
    }

    /**
     * Same decision path as loadBannerAds, but it uses TaggedBannerAdListener and does not add the
     * AdView to rootAdLayout itself; it only hands the layout to that listener.
     */
    @JvmStatic
    fun loadBannerAdsInternal(
        context: Activity,
        front: Boolean,
        buttonText: String,
        key: String,
        collapsibleAd: String,
        isCollapsibleNeed: Boolean,
        requestNetwork: Boolean,
        isKeepLastAd: Boolean,
        rootAdLayout: FrameLayout,
        isNewUI: Boolean,
        callback: AdFinishListener?,
    ) {
        try {
            var newView: BannerContainerView? = null
            if (isNewUI) {
                // collapsibleAd plays the role of controlKey: it selects the container view here
                // and the banner size further down.
                newView = BannerAdUtils.createBannerView(context, collapsibleAd)
                rootAdLayout.removeAllViews()
                rootAdLayout.addView(newView)
                newView.bind()
            }
            if (!AdConfig.offlineMode) {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var cellular = false
                var wifi = false
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        wifi = true
                    }
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        cellular = true
                    }
                }
                // Requires Wi‑Fi or cellular transport plus requestNetwork, as in loadBannerAds.
                if ((cellular || wifi) && requestNetwork) {
                    // Ad ID and event names depend on the front/back setting
                    val adId: String?
                    val prefix: String = if (
                        key != context.resources.getString(R.string.admob_native_exit) &&
                        key != context.resources.getString(R.string.admob_native_high_floor)
                    ) {
                        "ads_banner_$key"
                    } else {
                        "ads_banner"
                    }
                    val requestEvent: String
                    val failEvent: String
                    val loadEvent: String
                    val openEvent: String
                    val closeEvent: String
                    val impressionEvent: String
                    val clickEvent: String
                    // front true reads firstId and logs f_ events; false reads backId and logs b_
                    // events.
                    if (front) {
                        requestEvent = "f_request"
                        failEvent = "f_ftl"
                        loadEvent = "f_load"
                        openEvent = "f_open"
                        closeEvent = "f_close"
                        impressionEvent = "f_impr"
                        clickEvent = "f_click"
                        val adIdModel = AdConfig.getAdIdModels()[key] as AdIdModel?
                        adId = adIdModel?.firstId
                    } else {
                        requestEvent = "b_request"
                        failEvent = "b_ftl"
                        loadEvent = "b_load"
                        openEvent = "b_open"
                        closeEvent = "b_close"
                        impressionEvent = "b_impr"
                        clickEvent = "b_click"
                        val adIdModel = AdConfig.getAdIdModels()[key] as AdIdModel?
                        adId = adIdModel?.backId
                    }

                    // A null or empty ID skips the request, and no request event is logged.
                    if (!adId.isNullOrEmpty()) {
                        AdConfig.analytics.logEvent(prefix, requestEvent, buttonText, adId, "", null, null)
                        val adView = AdView(context)
                        val bannerSize = BannerAdUtils.getBannerSizeForControl(
                            context,
                            com.facebook.appevents.g_2.g(context, collapsibleAd)
                        )
                        adView.setAdSize(bannerSize)
                        adView.setAdUnitId(adId)
                        // The collapsible flag only changes the request extras and the background
                        // color; the size still comes from collapsibleAd.
                        val adRequest: AdRequest = if (isCollapsibleNeed) {
                            val extras = Bundle()
                            extras.putString("collapsible", "bottom")
                            adView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite1))
                            AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                                .build()
                        } else {
                            AdRequest.Builder().build()
                        }

                        // Here the listener is assigned before loadAd, so it is already attached
                        // when the load starts.
                        adView.adListener = TaggedBannerAdListener(
                            rootAdLayout,
                            isNewUI,
                            Ref.ObjectRef<BannerContainerView?>().also { it.element = newView },
                            adView,
                            prefix,
                            loadEvent,
                            buttonText,
                            context,
                            callback,
                            isKeepLastAd,
                            failEvent,
                            front,
                            key,
                            collapsibleAd,
                            isCollapsibleNeed,
                            requestNetwork,
                            clickEvent,
                            impressionEvent,
                            closeEvent,
                            openEvent
                        )
                        // The AdView is not attached to rootAdLayout in this method.
                        adView.loadAd(adRequest)
                        // With isKeepLastAd the AdView is kept even though it has not been placed
                        // in any layout here.
                        if (isKeepLastAd) {
                            lastAdView = adView
                        }
                    } else {
                        val errorMsg = "loadBannerAds: Ad id not found for $key"
                        if (AdConfig.debugLogs) {
                            Log.e("AdLibrary_error", errorMsg)
                        }
                        // Teardown on a missing ID matches loadBannerAds, but this method reports
                        // adFailed to the callback.
                        if (isNewUI) {
                            newView?.unbind()
                            newView?.let { com.facebook.appevents.g_2.j(it) }
                        } else {
                            rootAdLayout.removeAllViews()
                            com.facebook.appevents.g_2.j(rootAdLayout)
                        }
                        callback?.adFailed()
                    }
                } else {
                    // No usable network or requestNetwork is false: teardown, then
                    // adFreeOrDisabled.
                    if (isNewUI) {
                        newView?.unbind()
                        newView?.let { com.facebook.appevents.g_2.j(it) }
                    }
                    rootAdLayout.removeAllViews()
                    com.facebook.appevents.g_2.j(rootAdLayout)
                    callback?.adFreeOrDisabled()
                }
            } else {
                // Offline mode: same teardown and callback as the no-network branch.
                if (isNewUI) {
                    newView?.unbind()
                    newView?.let { com.facebook.appevents.g_2.j(it) }
                }
                rootAdLayout.removeAllViews()
                com.facebook.appevents.g_2.j(rootAdLayout)
                callback?.adFreeOrDisabled()
            }
        } catch (e2: Exception) {
            // Errors leave any bound placeholder in place and are reported only through
            // adException.
            val errorMsg = "loadBannerAds: $key ${e2.message}"
            if (AdConfig.debugLogs) {
                Log.e("AdLibrary_error", errorMsg)
            }
            callback?.adException()
        }
    }

    /**
     * Starts a banner load with no layout or container view. The AdView is neither attached
     * anywhere nor stored in lastAdView, so after this call it is reachable only through the
     * AdEventListener assigned to it.
     */
    @JvmStatic
    fun preloadBannerAd(
        context: Activity,
        callback: AdFinishListener?,
        buttonText: String,
        key: String,
        front: Boolean,
        requestNetwork: Boolean
    ) {
        try {
            // Offline mode or a missing transport skips the request; no views exist here, so there
            // is nothing to tear down.
            if (!AdConfig.offlineMode) {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var cellular = false
                var wifi = false
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        wifi = true
                    }
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        cellular = true
                    }
                }
                // The network rule is the same as in the layout-based loaders: Wi‑Fi or cellular
                // plus requestNetwork.
                if ((cellular || wifi) && requestNetwork) {
                    // Ad ID and event names depend on the front/back setting
                    val adId: String?
                    val prefix: String = if (
                        key != context.resources.getString(R.string.admob_native_exit) &&
                        key != context.resources.getString(R.string.admob_native_high_floor)
                    ) {
                        "ads_banner_$key"
                    } else {
                        "ads_banner"
                    }
                    val requestEvent: String
                    val failEvent: String
                    val loadEvent: String
                    val openEvent: String
                    val closeEvent: String
                    val impressionEvent: String
                    val clickEvent: String
                    // front chooses firstId and f_ events; otherwise backId and b_ events.
                    if (front) {
                        requestEvent = "f_request"
                        failEvent = "f_ftl"
                        loadEvent = "f_load"
                        openEvent = "f_open"
                        closeEvent = "f_close"
                        impressionEvent = "f_impr"
                        clickEvent = "f_click"
                        val adIdModel = AdConfig.getAdIdModels()[key] as AdIdModel?
                        adId = adIdModel?.firstId
                    } else {
                        requestEvent = "b_request"
                        failEvent = "b_ftl"
                        loadEvent = "b_load"
                        openEvent = "b_open"
                        closeEvent = "b_close"
                        impressionEvent = "b_impr"
                        clickEvent = "b_click"
                        val adIdModel = AdConfig.getAdIdModels()[key] as AdIdModel?
                        adId = adIdModel?.backId
                    }

                    // The request event is logged only when an ID was found.
                    if (!adId.isNullOrEmpty()) {
                        AdConfig.analytics.logEvent(prefix, requestEvent, buttonText, adId, "", null, null)
                        val adView = AdView(context)
                        // The size control string comes from the admob_banner resource rather than
                        // a caller argument, so every preload uses that one size.
                        val collapsibleStatus = context.resources.getString(R.string.admob_banner)
                        val bannerSize = BannerAdUtils.getBannerSizeForControl(
                            context,
                            com.facebook.appevents.g_2.g(context, collapsibleStatus)
                        )
                        adView.setAdSize(bannerSize)
                        adView.setAdUnitId(adId)
                        // Preloads always use a plain request with no collapsible extras.
                        val adRequest = AdRequest.Builder().build()
                        adView.loadAd(adRequest)

                        // This listener is assigned after loadAd has already been called on the
                        // same thread.
                        adView.adListener = AdEventListener(
                            adView, prefix, loadEvent, buttonText, callback, context,
                            failEvent, front, key, requestNetwork, clickEvent, impressionEvent,
                            closeEvent, openEvent
                        )
                    } else {
                        // A missing ID is reported to the callback as adLoaded, the same as in
                        // loadBannerAds.
                        val errorMsg = "loadBannerAds: Ad id not found for $key"
                        if (AdConfig.debugLogs) {
                            Log.e("AdLibrary_error", errorMsg)
                        }
                        callback?.adLoaded()
                    }
                } else {
                    // No Wi‑Fi or cellular transport, or requestNetwork false: adFreeOrDisabled.
                    callback?.adFreeOrDisabled()
                }
            } else {
                // Offline mode sends adFreeOrDisabled without checking the network.
                callback?.adFreeOrDisabled()
            }
        } catch (e2: Exception) {
            // Exceptions, for example from resource or ConnectivityManager lookups, are reported
            // only through adException.
            val errorMsg = "loadBannerAds: $key ${e2.message}"
            if (AdConfig.debugLogs) {
                Log.e("AdLibrary_error", errorMsg)
            }
            callback?.adException()
        }
    }
}
