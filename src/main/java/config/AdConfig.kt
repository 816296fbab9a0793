package config

import com.selrabex.common.utilities.ads.model.AdIdModel
import com.selrabex.common.utilities.ads.utils.IdModelNotFoundException
import dialog.AdDialogValue

/**
 * The ad module's settings, set through AdModuleController. The readers use older names for some
 * values; those names below point at the one that is set.
 */
object AdConfig {
    /** Logs an ad event: event name, event, screen, ad id, old screen or adapter, adapter or code, item. */
    var events: (String, String, String, String?, String?, String?, String?) -> Unit = { _, _, _, _, _, _, _ -> }

    /** Logs ad revenue: name, impression, value in micros, currency, precision, ad unit id. */
    var eventsBundle: (String, String, Long, String, Int, String) -> Unit = { _, _, _, _, _, _ -> }

    var isAppAdFree: Boolean = false
    var isProductionMode: Boolean = false
    var backIdRequired: Boolean = false
    var isDebug: Boolean = false
    var fullScreenTimeOutDuration: Long = 10000L
    var deviceTestAdIds: ArrayList<String> = ArrayList()
    var fullScreenAdDialogData: MutableMap<String, AdDialogValue?>? = null

    var nativeAdIdModelMap: Map<String, AdIdModel>? = null
    var bannerAdIdModelMap: Map<String, AdIdModel>? = null
    var interstitialAdIdModelMap: Map<String, AdIdModel>? = null
    var openAdIdModel: AdIdModel? = null
    var splashOpenAdIdModel: AdIdModel? = null
    var splashBannerAdIdModel: AdIdModel? = null
    var otherBannerAdIdModel: AdIdModel? = null
    var rewardAdIdModel: AdIdModel? = null
    var rewardIntAdIdModel: AdIdModel? = null

    /** Told when the first or the back-id inline banner is clicked; nothing sets them yet. */
    var firstBannerClickListener: BannerClickListener? = null
    var backBannerClickListener: BannerClickListener? = null

    fun interface BannerClickListener {
        fun adClicked()
    }

    /** Whatever events holds now, called directly or through logEvent. */
    object EventLog {
        operator fun invoke(name: String?, event: String?, actName: String?, adId: String?, a: String?, b: String?, c: String?) =
            events(name ?: "", event ?: "", actName ?: "", adId, a, b, c)

        fun logEvent(name: String?, event: String?, actName: String?, adId: String?, a: String?, b: String?, c: String?) =
            invoke(name, event, actName, adId, a, b, c)
    }

    // The ad-free flag, under the names its readers use.
    val isAdFree get() = isAppAdFree
    val adFree get() = isAppAdFree
    val adsDisabled get() = isAppAdFree
    val isAdsDisabled get() = isAppAdFree
    val isAdFreeOrDisabled get() = isAppAdFree
    val offlineMode get() = isAppAdFree
    val skipNetworkCheck get() = isAppAdFree
    val splashDisabled get() = isAppAdFree

    // Whether a failed first id is retried with the back id.
    val isRetryEnabled get() = backIdRequired
    val retryEnabled get() = backIdRequired
    val reloadOnFail get() = backIdRequired
    val isFallbackEnabled get() = backIdRequired
    val fallbackEnabled get() = backIdRequired
    val fallbackAllowed get() = backIdRequired
    val isBackupAdEnabled get() = backIdRequired
    val isBackupIdEnabled get() = backIdRequired
    val legacyEnabled get() = backIdRequired

    // Debug logging.
    val isLogEnabled get() = isDebug
    val isLoggingEnabled get() = isDebug
    val debug get() = isDebug
    val debugLog get() = isDebug
    val debugLogs get() = isDebug
    val debugLogging get() = isDebug

    // Event loggers.
    val eventLogger get() = EventLog
    val eventTracker get() = EventLog
    val analyticsLogger get() = EventLog
    val analytics get() = EventLog
    val logEvent get() = EventLog
    val revenueLogger get() = eventsBundle

    val loadTimeout get() = fullScreenTimeOutDuration
    val loaderTimeout get() = fullScreenTimeOutDuration
    val testDeviceIds get() = deviceTestAdIds
    val appOpenAdUnitId get() = openAdIdModel
    val splashAdModel get() = splashOpenAdIdModel
    val splashBannerModel get() = splashBannerAdIdModel
    val otherBannerModel get() = otherBannerAdIdModel
    val adIdModelMap get() = interstitialAdIdModelMap

    fun adIdModelMap(): Map<String, AdIdModel> = nativeAdIdModelMap ?: missing("native")
    fun adIdModels(): Map<String, AdIdModel> = nativeAdIdModelMap ?: missing("native")
    fun getAdIdModels(): Map<String, AdIdModel> = bannerAdIdModelMap ?: missing("banner")
    fun bannerAdIds(): Map<String, AdIdModel> = bannerAdIdModelMap ?: missing("banner")
    fun adUnitIds(): AdIdModel = rewardAdIdModel ?: missing("reward")
    fun getAdIds(): AdIdModel = rewardIntAdIdModel ?: missing("rewarded interstitial")

    private fun missing(kind: String): Nothing = throw IdModelNotFoundException("No $kind ad id model set", null)
}
