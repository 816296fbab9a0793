@file:JvmName("AdLoaders")

package app.ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.callbacks.ServiceBridge
import app.ui2.AppScreen
import cache.AdCache
import com.selrabex.common.utilities.ads.AdModuleController
import com.selrabex.common.utilities.ads.model.AdIdModel
import config.AdCappingSettings
import launcher.AdLauncher
import registry.AdActivityRegistry
import utils.NetworkUtils
import java.util.ArrayList

/**
 * Configures the shared AdModuleController with the ad id maps for open, banner, native and
 * interstitial ads and the full screen timeout, and stores the interstitial capping flag.
 *
 * Errors are printed and swallowed.
 */
fun initAdConfig(context: Context) {
    // Any Exception or OutOfMemoryError is only printed. A throw partway through leaves earlier
    // setters applied and the capping flag unchanged.
    try {
        // The shared ServiceBridge is created only when absent. Later calls reuse the existing
        // instance and its settings.
        if (ServiceBridge.instance == null) {
            ServiceBridge.instance = ServiceBridge(19, false)
        }

        // adManager provides the back id requirement, the open ad on resume switch and the
        // interstitial capping flag used below.
        val adManager = ServiceBridge.instance!!.loadAdManager(context)

        // Map keys come from string resources, and callers must pass the same strings as
        // keyForAdID values. The third and fourth banner entries reuse the first banner back id.
        // The second and fourth native entries reuse the first native back id. The full screen
        // timeout is 10000 ms, that is 10 seconds. The prevented activity list is copied into a
        // new ArrayList, so later registry changes do not reach the controller.
        AdModuleController.with()
            .setBackIdRequired(adManager.backIdEnabled)
            .setOpenAdIdModel(AdIdModel(AdCache.openAdId(context), AdCache.openAdBackId(context)))
            .setBannerAdIdModelMap(
                hashMapOf(
                    Pair(
                        context.resources.getString(R.string.test_ads),
                        AdIdModel(AdCache.bannerId(context), AdCache.bannerBackId(context))
                    ),
                    Pair(
                        context.getString(R.string.two_ints),
                        AdIdModel(AdCache.secondBannerId(context), AdCache.secondBannerBackId(context))
                    ),
                    Pair(
                        context.getString(R.string.three_ints),
                        AdIdModel(AdCache.thirdBannerId(context), AdCache.bannerBackId(context))
                    ),
                    Pair(
                        context.getString(R.string.launch_ad),
                        AdIdModel(AdCache.fourthBannerId(context), AdCache.bannerBackId(context))
                    )
                )
            )
            .setNativeAdIdModelMap(
                hashMapOf(
                    Pair(
                        context.resources.getString(R.string.test_ads),
                        AdIdModel(AdCache.nativeId(context), AdCache.nativeBackId(context))
                    ),
                    Pair(
                        context.getString(R.string.launcher_int),
                        AdIdModel(AdCache.secondNativeId(context), AdCache.nativeBackId(context))
                    ),
                    Pair(
                        context.getString(R.string.main_bottom_mid),
                        AdIdModel(AdCache.thirdNativeId(context), AdCache.thirdNativeBackId(context))
                    ),
                    Pair(
                        context.getString(R.string.launch_ad),
                        AdIdModel(AdCache.fourthNativeId(context), AdCache.nativeBackId(context))
                    )
                )
            )
            .setInterstitialAdIdModelMap(
                hashMapOf(
                    Pair(
                        context.resources.getString(R.string.test_ads),
                        AdIdModel(AdCache.interstitialId(context), AdCache.interstitialBackId(context))
                    ),
                    Pair(
                        context.resources.getString(R.string.two_ints),
                        AdIdModel(AdCache.secondInterstitialId(context), AdCache.secondInterstitialBackId(context))
                    ),
                    Pair(
                        context.getString(R.string.open_ads),
                        AdIdModel(AdCache.thirdInterstitialId(context), "")
                    )
                )
            )
            .setFullScreenTimeOutDuration(10000L)
            .setOpenAdEnableInOnResume(adManager.appOpenEnabled)
            .setOpenAdPreventedActivity(ArrayList(AdActivityRegistry.openAdPreventedActivities))

        // This runs only after the whole controller chain succeeds.
        AdCappingSettings.cappingIntEnabled = adManager.cappingIntEnabled

    } catch (e: OutOfMemoryError) {
        println(e.message)
    } catch (e: Exception) {
        println(e.message)
    }
}

/**
 * Loads a Banner ad into the provided layout container.
 *
 * @param activity       current activity used for ad loading
 * @param adUnitId       name passed to the ad module
 * @param bannerAdControl control string from the app string resources
 * @param allowDismiss   passed to the ad module as is
 * @param showLoader     passed to the ad module as is
 * @param layout         container FrameLayout where the banner will be attached
 * @param keyForAdIDFromBannerAdIdModelMap the key used by the ad module to pick the ad ids
 * @param onAdImpression impression callback handed to the banner listener
 * @param onAdFailedToLoad failure callback handed to the banner listener
 */
fun loadBannerAd(
    activity: Activity,
    adUnitId: String,
    bannerAdControl: String = activity.resources.getString(R.string.banner_ads_control),
    allowDismiss: Boolean = false,
    showLoader: Boolean,
    layout: FrameLayout?,
    keyForAdIDFromBannerAdIdModelMap: String = activity.resources.getString(R.string.test_ads),
    onAdImpression: () -> Unit = NoOpCallback.NO_OP_FIRST,
    onAdFailedToLoad: () -> Unit = NoOpCallback.NO_OP_SECOND
) {
    // Wrap mode is always off and adapter init is always requested here. Both callbacks default to
    // do-nothing instances.
    AdModuleController.with().loadBanner(
        activity = activity,
        actName = adUnitId,
        bannerAdControl = bannerAdControl,
        isRegisterNetworkCallback = allowDismiss,
        isNeedToReloadAd = showLoader,
        screenChanged = false,
        bannerAdFrameLayout = layout!!,
        keyForAdIDFromBannerAdIdModelMap = keyForAdIDFromBannerAdIdModelMap,
        offlineSetup = true,
        listener = BannerAdListener(
            onAdImpression = onAdImpression,
            onAdFailedToLoad = onAdFailedToLoad
        )
    )
}

/**
 * Requests an interstitial ad from the ad module; [adCallback] receives the load result.
 */
fun loadInterstitialAd2(
    activity: Activity,
    adUnitId: String,
    keyForAdIDFromInterstitialAdIdModelMap: String,
    allowDismiss: Boolean,
    showLoader: Boolean,
    preloadOnly: Boolean,
    adCallback: (Boolean) -> Unit
) {
    // The boolean load result reaches adCallback through AdCallbackAdapter.
    AdModuleController.with().loadInterstitialAd(
        activity = activity,
        actName = adUnitId,
        keyForAdIDFromInterstitialAdIdModelMap = keyForAdIDFromInterstitialAdIdModelMap,
        isProductionMode = allowDismiss,
        isNeedToReloadAd = showLoader,
        isCached = preloadOnly,
        listener = AdCallbackAdapter(adCallback, 0)

    )
}

/**
 * Loads an interstitial ad (callers can use named args).
 *
 * Parameters mirror [loadInterstitialAd2].
 */
fun loadInterstitialAdDefaults(
    activity: Activity,
    adUnitId: String,
    keyForAd: String,
    allowDismiss: Boolean = false,
    showLoader: Boolean = true,
    preloadOnly: Boolean,
    adCallback: (Boolean) -> Unit
) {
    // This adds only the defaults: allowDismiss false and showLoader true.
    loadInterstitialAd2(activity, adUnitId, keyForAd, allowDismiss, showLoader, preloadOnly, adCallback)
}

/**
 * Shows an interstitial ad on [screen], reporting through the three given callbacks.
 */
fun showInterstitialAdWithListeners(
    screen: AppScreen,
    adUnitId: String,
    keyForAd: String,
    allowDismiss: Boolean = false,
    showLoader: Boolean = true,
    preloadOnly: Boolean,
    onAdNotShown: () -> Unit,
    onAdOpenCallback: () -> Unit,
    onInterstitialAdShowCallback: () -> Unit
) {
    // isOpenAd is always false here. InterstitialAdCallback takes positional arguments in the
    // order show, not shown, open, which differs from this function's parameter order.
    AdModuleController.with().showInterstitialAd(
        activity = screen,
        actName = adUnitId,
        keyForAdIDFromInterstitialAdIdModelMap = keyForAd,
        isProductionMode = allowDismiss,
        isNeedToReloadAd = showLoader,
        isCached = preloadOnly,
        dailogueNotRequired = false,
        adFinishListener = InterstitialAdCallback(
            onInterstitialAdShowCallback,
            onAdNotShown,
            onAdOpenCallback
        )
    )
}

/**
 * The form the splash and the exit dialog call, with the default-argument mask their calls carry
 * last: the loader is shown, and the two flags are allowDismiss and preloadOnly.
 */
fun showInterstitialAdWithListeners(
    screen: AppScreen,
    adUnitId: String,
    keyForAd: String,
    allowDismiss: Boolean,
    preloadOnly: Boolean,
    onAdNotShown: () -> Unit,
    onAdOpenCallback: () -> Unit,
    onInterstitialAdShowCallback: () -> Unit,
    mask: Int
) = showInterstitialAdWithListeners(
    screen, adUnitId, keyForAd, allowDismiss, true, preloadOnly,
    onAdNotShown, onAdOpenCallback, onInterstitialAdShowCallback
)

/**
 * Loads an interstitial ad when [NetworkUtils.isNetworkAvailable] holds, ads are not disabled
 * and [preloadOnly] is set, and shows it from the load callback.
 *
 * Otherwise [onAdNotShown] is called right away.
 */
fun showInterstitialIfReady(
    activity: Activity,
    adUnitId: String,
    preloadOnly: Boolean,
    onAdNotShown: () -> Unit,
    adLauncher: AdLauncher
) {
    // This always uses the test_ads key, so both load and show pick ids from that entry of the
    // interstitial map.
    val keyForAd = activity.resources.getString(R.string.test_ads)
    // Network is checked first. A false preloadOnly also stops the load, and onAdNotShown then
    // fires synchronously before returning.
    val canShow = NetworkUtils.isNetworkAvailable(activity) && !NetworkUtils.isAdsDisabled(activity) && preloadOnly

    if (!canShow) {
        onAdNotShown.invoke()
        return
    }
    // The show is chained to the load callback and runs whatever the load result was, with
    // isRewardFlow true.
    loadInterstitialAd2(
        activity = activity,
        adUnitId = adUnitId,
        keyForAdIDFromInterstitialAdIdModelMap = keyForAd,
        allowDismiss = false,
        showLoader = true,
        preloadOnly = preloadOnly,
        adCallback = InterstitialShowAction(
            activity = activity,
            actName = adUnitId,
            keyForAdId = keyForAd,
            allowDismiss = false,
            showLoader = true,
            preloadOnly = preloadOnly,
            isRewardFlow = true,
            skipCallback = onAdNotShown,
            adLauncher = adLauncher
        )
    )
}


/**
 * Loads a native ad and displays it inside the provided layout.
 *
 * @param adUnitId name used by the ad module
 * @param layout primary container where the native ad will be shown
 * @param allowDismiss passed to the ad module as is
 * @param isShowAsBottom passed to the ad module as is
 * @param constraintLayout background view handed to the ad module
 * @param keyForAdIDFromNativeAdIdModelMap key used to pick the ad ids
 * @param callback wrapped and handed to the ad module as its callback
 */
fun loadNativeAd(
    activity: Activity,
    adUnitId: String,
    layout: FrameLayout,
    allowDismiss: Boolean,
    isShowAsBottom: Boolean = true,
    constraintLayout: ConstraintLayout?,
    keyForAdIDFromNativeAdIdModelMap: String = activity.resources.getString(R.string.test_ads),
    callback: () -> Unit
) {
    // The loader is always shown and no separate view is passed. The plain callback is wrapped in
    // AdCallbackAdapter before the ad module gets it.
    AdModuleController.with().showNative(
        activity = activity,
        actName = adUnitId,
        offlineSetup = allowDismiss,
        isNeedToReloadAd = true,
        screenChanged = isShowAsBottom,
        customAdditionalAdView = constraintLayout!!,
        screenAdsDimension = null,
        nativeAdFrameLayout = layout,
        listener = AdCallbackAdapter(callback, 1),
        keyForAdIDFromNativeAdIdModelMap = keyForAdIDFromNativeAdIdModelMap
    )
}
