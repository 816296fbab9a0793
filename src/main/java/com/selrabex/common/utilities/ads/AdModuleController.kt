/*
 * Wraps the app's ad stack behind one process-wide controller. Configuration setters write ad unit
 * id maps, flags and event callbacks into the shared AdConfig and AdSessionState objects, and each
 * setter returns the same controller so calls can be chained. Load and show methods mostly
 * delegate to the banner, native, interstitial, reward and app-open loaders, and report results
 * through AdFinishListener callbacks rather than return values. Show paths such as
 * showNativeAdInList, showInlineBannerAdsInList and showSplashOpenAd only attach or present an ad
 * that an earlier load stored in an AdDataModel or in the splash manager, so loads must come
 * first. App-open state lives on the Application, which must be an AdApplication; otherwise those
 * methods return early and do nothing.
 */
package com.selrabex.common.utilities.ads

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import com.google.android.gms.ads.MobileAds
import com.facebook.appevents.g_2
import com.selrabex.common.utilities.ads.all_ads.app_open.AppOpenAdManager
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import com.selrabex.common.utilities.ads.model.AdDataModel
import com.selrabex.common.utilities.ads.model.AdIdModel

import ads.module.AdApplication
import ads.module.AdWaitTimer
import ads.module.InitCompleteListener
import app.galranex.BannerAdUtils
import ads.appopen.AppOpenFullScreenCallback
import ads.appopen.SplashAppOpenAd
import ads.banner.BannerAdLoader
import ads.banner.BannerAdLoader2
import ads.banner.BannerAdHelper
import ads.banner.SplashBannerAdLoader
import cache.AdCache
import config.AdConfig
import dialog.AdDialogValue
import fullscreen.ShowOnLoadListener
import ads.interstitial.InterstitialAdHelper
import ads.nativead.NativeAdLoader
import ads.nativead.NativeAdLoader2
import ads.nativead.loadedNativeAd
import ads.nativead.loadAndShowNativeAd
import ads.nativead.preloadNativeAd
import ads.nativead.populateNativeAdView
import placeholder.BannerContainerView
import ads.reward.RewardedAdLoader
import rewardads.RewardAdManager
import session.AdSessionState
import app.ui.ComponentHolder

import java.util.ArrayList

/**
 * Holds no ad state of its own apart from splashAppOpenManager. Every other read or write goes to
 * AdConfig, AdSessionState, AdCache, the Application or a loader object, so a value set through
 * one reference is seen by all callers.
 */
@Keep
class AdModuleController {
    @Keep
    companion object {
        /**
         * Built on first access by lazy, whose default synchronized mode creates it only once even
         * if several threads call with() at the same moment.
         */
        private val instance: AdModuleController by lazy { AdModuleController() }

        /**
         * Returns the same controller on every call, so setter chains and later load or show calls
         * all share one splashAppOpenManager.
         */
        fun with(): AdModuleController {
            return instance
        }

        /**
         * Reports the ad-free or disabled outcome straight to the listener without checking any
         * configuration, and returns whatever adFreeOrDisabled returns.
         */
        fun notifyAdFreeOrDisabled(listener: AdFinishListener) = listener.adFreeOrDisabled()

        /** Shows the banner preloaded into BannerAdLoader.lastAdView and attaches its paid listener. */
        fun showPreLoadedBanner(activity: Activity) {
            // Does nothing when no banner has been preloaded. The view is only made visible here
            // and is not added to any layout.
            BannerAdLoader.lastAdView?.let {
                it.visibility = View.VISIBLE
                BannerAdUtils.setPaidEventListener(activity, it, {}, "")
            }
        }
    }

    /**
     * Set only by loadSplashOpenAd in production mode and replaced on each such call, so
     * isSplashOpenAdAvailable and showSplashOpenAd refer to the most recently requested splash ad.
     * It stays null until then.
     */
    private var splashAppOpenManager: SplashAppOpenAd? = null

    /**
     * Always writes true into the shared session flag and cannot clear it; use
     * setControlOnPreventOpenAdForSystemDialogAndShareVariable to set it back to false.
     */
    fun setPreventOpenAdForSystemDialogAndShare(): AdModuleController {
        AdSessionState.preventOpenAdForSystemDialogAndShare = true
        return this
    }

    fun setControlOnPreventOpenAdForSystemDialogAndShareVariable(varPreventOpenAdForSystemDialogAndShare: Boolean): AdModuleController {
        AdSessionState.preventOpenAdForSystemDialogAndShare = varPreventOpenAdForSystemDialogAndShare
        return this
    }

    /**
     * Replaces the event callback held in AdConfig, so only the callback from the last call is
     * kept.
     */
    fun setEvents(eventCallback: (String, String, String, String?, String?, String?, String?) -> Unit): AdModuleController {
        AdConfig.events = eventCallback
        return this
    }

    fun setWantToShowLogOfOpenAd(varWantToShowLogOfOpenAd: Boolean): AdModuleController {
        AdSessionState.wantToShowLogOfOpenAd = varWantToShowLogOfOpenAd
        return this
    }

    /**
     * Replaces AdConfig.eventsBundle; like setEvents, it keeps only the latest callback.
     */
    fun setEventsBundle(eventCallback: (String, String, Long, String, Int, String) -> Unit): AdModuleController {
        AdConfig.eventsBundle = eventCallback
        return this
    }

    fun setOpenAdEventCallback(eventCallback: (String, String, Activity, String?, String?, String?) -> Unit): AdModuleController {
        AdSessionState.openAdEventCallback = eventCallback
        return this
    }

    fun setOpenAdPreventedActivity(activityList: ArrayList<Class<*>>): AdModuleController {
        AdSessionState.openAdPreventedActivityList = activityList
        return this
    }

    fun setNativeAdIdModelMap(adIdModel: Map<String, AdIdModel>): AdModuleController {
        AdConfig.nativeAdIdModelMap = adIdModel
        return this
    }

    fun setBannerAdIdModelMap(map: Map<String, AdIdModel>): AdModuleController {
        AdConfig.bannerAdIdModelMap = map
        return this
    }

    fun setInterstitialAdIdModelMap(adIdModelMap: Map<String, AdIdModel>): AdModuleController {
        AdConfig.interstitialAdIdModelMap = adIdModelMap
        return this
    }

    /**
     * Returns the stored adStatus for the key, or -1 when the key is absent or mapped to null. For
     * example, after setInterstitialAdNull("home") this returns -1 while "home" remains a key in
     * the map.
     */
    fun isAdFailedToLoad(keyForAdIDFromInterstitialAdIdModelMap: String): Int {
        val interstitialAdModel = InterstitialAdHelper.adModelMap[keyForAdIDFromInterstitialAdIdModelMap]
        return interstitialAdModel?.adStatus ?: -1
    }

    /**
     * True once the model holds a native ad object; it says nothing about whether that ad has been
     * shown.
     */
    fun getNativeADItemIsLoaded(item: AdDataModel) = item.mNativeAd != null

    /**
     * Pass-through to AdCache. showNativeAdInList clears this object when its oldActName equals
     * the screen being shown.
     */
    var nativeAdExtraObject: AdDataModel?
        get() = AdCache.nativeAdExtraObject
        set(model) {
            AdCache.nativeAdExtraObject = model
        }

    /**
     * Clears the top-level loadedNativeAd from the native ad package; the null check only skips a
     * redundant write.
     */
    fun setNativeAdNullOnBoarding() {
        if (loadedNativeAd != null)
            loadedNativeAd = null
    }

    /**
     * Drops the native ad held by NativeAdLoader2 and cancels its preload timer. When no ad is
     * held, the whole block is skipped and the timer is left untouched.
     */
    fun setNativeAdObjectAsNullObject() {
        if (NativeAdLoader2.nativeAd != null) {
            NativeAdLoader2.nativeAd = null
            NativeAdLoader2.preloadTimer?.cancel()
            NativeAdLoader2.preloadTimer = null
        }
    }

    fun isInterstitialAdLoaded(keyForAdIDFromInterstitialAdIdModelMap: String) =
        InterstitialAdHelper.isAdLoaded(keyForAdIDFromInterstitialAdIdModelMap)

    /**
     * Keeps the key but maps it to null, whereas setInterstitialAdNullAndRemoveKey deletes the
     * entry. isInterstitialAdLoaded and isAdFailedToLoad then see the key through the null value.
     */
    fun setInterstitialAdNull(keyForAdIDFromInterstitialAdIdModelMap: String) {
        InterstitialAdHelper.adModelMap[keyForAdIDFromInterstitialAdIdModelMap] = null
    }

    /**
     * Releases the shared preloaded banner reference. After this, getExtraBannerAdView returns
     * true and showPreLoadedBanner does nothing.
     */
    fun setBannerAdExtraVariableAsNull()  {
        BannerAdLoader.lastAdView = null
    }

    fun setInterstitialAdNullAndRemoveKey(keyForAdIDFromInterstitialAdIdModelMap: String) {
        InterstitialAdHelper.adModelMap.remove(keyForAdIDFromInterstitialAdIdModelMap)
    }

    /**
     * Writes the session-wide switch that the canShowOpenAd property reads back.
     */
    fun setCanShowOpenAd(varCanShowOpenAd: Boolean) : AdModuleController {
        AdSessionState.canShowOpenAd = varCanShowOpenAd
        return this
    }

    /**
     * Returns true when BannerAdLoader.lastAdView is null, that is, when no preloaded banner is
     * available to loadPreBanner or showPreLoadedBanner.
     */
    fun getExtraBannerAdView(): Boolean {
        return BannerAdLoader.lastAdView == null
    }

    val canShowOpenAd get() = AdSessionState.canShowOpenAd
    /**
     * Moves the preloaded banner into flAd. The paid listener is attached in a posted runnable, so
     * it runs after the current message once the view has been added. It is skipped if lastAdView
     * was cleared in the meantime.
     */
    fun loadPreBanner(activity: Activity, flAd: FrameLayout) {
        flAd.removeAllViews()
        if (flAd.childCount > 0)
            flAd.removeView(BannerAdLoader.lastAdView)
        flAd.addView(BannerAdLoader.lastAdView)
        if (flAd.childCount > 0) {
            flAd.post {
                BannerAdLoader.lastAdView?.let {
                    BannerAdUtils.setPaidEventListener(activity, it, {}, "")
                }
            }
        }
    }

    /**
     * Clears flAd and adds the preloaded banner without attaching a paid listener. Any exception
     * from addView, such as the banner still having another parent, is swallowed and leaves flAd
     * empty, because removeAllViews has already run.
     */
    fun loadPreBannerWithoutRemove(flAd: FrameLayout) {
        try {
            flAd.removeAllViews()
            flAd.addView(BannerAdLoader.lastAdView)
        } catch (_: Exception) {
        }
    }

    /**
     * Builds a ComponentHolder around customAdditionalAdView, then hands it, with primary = true,
     * to NativeAdLoader.loadAndShowNativeAdInList together with every argument in the same order.
     * An omitted key defaults to the text of the meta_data_googleplay_application_id string
     * resource.
     */
    fun loadAndShowNativeAdInList(
        activity: Activity,
        actName: String,
        isOpenAppAdPrevented: Boolean = true,
        isNeedToReloadAd: Boolean = true,
        nativeAdFrameLayout: FrameLayout,
        customAdditionalAdView: ViewGroup,
        screenAdsDimension: Pair<Int?, Int?>? = null,
        adsDataModel: AdDataModel?,
        placeTo: Int = -1,
        keyForAdIDFromNativeAdIdModelMap: String = activity.getString(R.string.meta_data_googleplay_application_id),
        nativeAdFailedCallBack: (AdDataModel?, Int) -> Unit = { _, _ -> },
        nativeAdLoadCallBack: (AdDataModel?, Int) -> Unit = { _, _ -> },
        adFinishListener: AdFinishListener? = null
    ) {
        // A new holder is built on every call, so each load gets its own wrapper around the same
        // customAdditionalAdView.
        val facebookFrameLayout = ComponentHolder(
            context = activity,
            customAdditionalAdView,
            isNeedToReloadAd
        )
        NativeAdLoader.loadAndShowNativeAdInList(
            activity,
            actName,
            isOpenAppAdPrevented,
            isNeedToReloadAd,
            nativeAdFrameLayout,
            customAdditionalAdView,
            screenAdsDimension,
            adsDataModel,
            placeTo,
            keyForAdIDFromNativeAdIdModelMap,
            nativeAdFailedCallBack,
            nativeAdLoadCallBack,
            adFinishListener,
            facebookFrameLayout,
            primary = true
        )
    }

    /**
     * Loads without any target layout: the model and the placeTo index go to NativeAdLoader with a
     * trailing true, and results arrive only through the two callbacks and adFinishListener.
     */
    fun loadNativeAdInList(
        activity: Activity,
        actName: String,
        isNeedToReloadAd: Boolean = true,
        adsDataModel: AdDataModel?,
        placeTo: Int,
        keyForAdIDFromNativeAdIdModelMap: String = activity.getString(R.string.meta_data_googleplay_application_id),
        nativeAdFailedCallBack: (AdDataModel?, Int) -> Unit = { _, _ -> },
        nativeAdLoadCallBack: (AdDataModel?, Int) -> Unit = { _, _ -> },
        adFinishListener: AdFinishListener? = null
    ) {
        NativeAdLoader.loadNativeAdInList(
            activity,
            actName,
            isNeedToReloadAd,
            adsDataModel,
            placeTo,
            keyForAdIDFromNativeAdIdModelMap,
            nativeAdFailedCallBack,
            nativeAdLoadCallBack,
            adFinishListener,
            true
        )
    }

    /**
     * Displays a native ad that an earlier load stored in adsDataModel; no ad is requested here.
     */
    fun showNativeAdInList(
        activity: Activity,
        actName: String,
        adsDataModel: AdDataModel?,
        isOpenAppAdPrevented: Boolean = true,
        isNeedToReloadAd: Boolean = true,
        nativeAdFrameLayout: FrameLayout,
        customAdditionalAdView: ViewGroup,
        screenAdsDimension: Pair<Int?, Int?>? = null,
        adFinishListener: AdFinishListener? = null
    ) {
        try {
            // Showing requires the app not to be ad free and isOpenAppAdPrevented to be true.
            // Otherwise the else branch reports adFreeOrDisabled.
            if (!AdConfig.isAppAdFree && isOpenAppAdPrevented) {
                g_2.t(nativeAdFrameLayout)
                // The frame is cleared before the new holder's payload is added, so repeated calls
                // replace earlier ads instead of stacking them.
                nativeAdFrameLayout.removeAllViews()
                val facebookFrameLayout =
                    ComponentHolder(
                        context = activity,
                        customAdditionalAdView,
                        isNeedToReloadAd
                    )
                // The payload is cast to View. A holder whose payload is not a View throws
                // ClassCastException, which ends in the catch block with adException.
                nativeAdFrameLayout.addView(facebookFrameLayout.payload as View)
                facebookFrameLayout.untrackViews()

                // With no native ad in the model, the holder stays in the frame unpopulated, and
                // adLoaded is still reported below.
                if (adsDataModel?.mNativeAd == null) {
                    facebookFrameLayout.untrackViews()
                } else {
                    // release runs before populateNativeAdView, which receives the ad, the holder
                    // and screenAdsDimension.
                    facebookFrameLayout.release()
                    populateNativeAdView(
                        activity,
                        adsDataModel
                            .mNativeAd!!,
                        facebookFrameLayout,
                        screenAdsDimension
                    )
                }

                adFinishListener?.adLoaded()
                // The cached extra native ad is dropped only when it was loaded for this same
                // actName. An object cached for another screen survives; for example, oldActName
                // "Home" with actName "Detail" keeps it.
                val extraObject = AdCache.nativeAdExtraObject
                if (extraObject != null && extraObject.oldActName == actName) {
                    AdCache.nativeAdExtraObject = null
                    AdCache.nativeAdExtraActName = null
                }
            } else {
                g_2.j(nativeAdFrameLayout)
                adFinishListener?.adFreeOrDisabled()
            }
        } catch (ex: Exception) {
            g_2.j(nativeAdFrameLayout)
            // Errors are logged only when isProductionMode is true, while the listener hears
            // adException in every case.
            if (AdConfig.isProductionMode) {
                Log.e(
                    "AdLibrary_error",
                    "showNativeAdInList : ${ex.message}"
                )
            }
            adFinishListener?.adException()
        }
    }

    /**
     * Calls MobileAds.initialize only while the application's resumed flag is false.
     * getAndSet(true) returns the previous value, so the first qualifying call sees false and
     * proceeds, and later calls return. With isAppAdFree true, or a non-AdApplication, the method
     * returns before touching the flag and callBack is never invoked, so a later call with
     * isAppAdFree false can still initialize.
     */
    fun initializeMobileAds(
        isAppAdFree: Boolean,
        activity: Activity,
        callBack: (Boolean) -> Unit
    ) {
        val state = activity.application as? AdApplication ?: return
        if (isAppAdFree || state.resumed.getAndSet(true)) return
        MobileAds.initialize(activity, InitCompleteListener(callBack))
    }

    /**
     * Creates a fresh AppOpenAdManager on the application, replacing any earlier one, only when
     * the app is neither purchased nor ad free. An OutOfMemoryError or exception during
     * construction is swallowed before the assignment, which leaves the previous manager in place.
     */
    fun loadOpenAdData(activity: Activity, appPurchasedAlready: Boolean, isAppAdFree: Boolean) {
        val state = activity.application as? AdApplication ?: return
        if (!appPurchasedAlready && !isAppAdFree) {
            try {
                state.appOpenAdManager = AppOpenAdManager()
            } catch (ignored: OutOfMemoryError) {
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Drops the manager. After this, isOpenAdLoaded and isOpenAdVisible return false and
     * loadOpenAd requests nothing until loadOpenAdData creates a new one.
     */
    fun makeAppOpenManagerNull(activity: Activity) {
        val state = activity.application as? AdApplication ?: return
        state.appOpenAdManager = null
    }

    fun loadOpenAd(activity: Activity) {
        val state = activity.application as? AdApplication ?: return
        // Requests an open ad only when AdConfig.openAdIdModel is set and the existing manager has
        // no available ad. The request goes through that manager, so loadOpenAdData must have
        // created one first.
        if (AdConfig.openAdIdModel != null && (state.appOpenAdManager == null || !state.appOpenAdManager!!.isAdAvailable)) {
            state.appOpenAdManager?.loadOpenAd(activity)
        }
    }

    fun isOpenAdLoaded(application: Application): Boolean {
        // Returns false for a non-AdApplication or a missing manager; otherwise returns the
        // manager's isAdAvailable.
        val state = application as? AdApplication ?: return false
        return if (state.appOpenAdManager == null) false else state.appOpenAdManager!!.isAdAvailable
    }

    /**
     * False until loadSplashOpenAd has run in production mode; after that it reflects isAdValid of
     * the latest splash manager.
     */
    fun isSplashOpenAdAvailable(): Boolean {
        return if (splashAppOpenManager == null) false else splashAppOpenManager!!.isAdValid()
    }

    fun setOpenAdFinishedListener(activity: Activity, finishListener: AdFinishListener?) {
        val state = activity.application as? AdApplication ?: return
        // Stores the listener on the application until it is replaced; passing null clears it.
        state.finishListener = finishListener
    }

    fun isOpenAdVisible(activity: Activity): Boolean {
        val state = activity.application as? AdApplication ?: return false
        // True only while the application's manager exists and reports isShowingAd.
        return if (state.appOpenAdManager == null) false else state.appOpenAdManager!!.isShowingAd
    }

    /**
     * activity is not read; the result depends only on whether the model holds a banner view.
     */
    fun bannerAvailable(activity: Activity, adsDataModel: AdDataModel?): Boolean {
        return adsDataModel?.mAdView != null
    }

    fun setOpenAdEnableInOnResume(isOpenAppAdPrevented: Boolean): AdModuleController {
        // Stores isOpenAppAdPrevented into AdSessionState.openAdEnableInOnResume, which
        // getOpenAdEnableInOnResume returns.
        AdSessionState.openAdEnableInOnResume = isOpenAppAdPrevented
        return this
    }

    /**
     * Attaches a banner view that was already loaded into the model; actName is accepted but not
     * read.
     */
    fun showBannerAdWithObjects(
        activity: Activity,
        @Suppress("UNUSED_PARAMETER") actName: String,
        it: AdDataModel?,
        isOpenAppAdPrevented: Boolean,
        bannerAdFrameLayout: FrameLayout,
        adFinishListener: AdFinishListener?
    ) {
        try {
            // The view is added only when the app is not ad free, isOpenAppAdPrevented is true and
            // the model is non-null, yet adLoaded is reported either way. If mAdView already has a
            // parent, addView throws IllegalStateException and the listener gets adFailed instead.
            if (!AdConfig.isAppAdFree && isOpenAppAdPrevented && it != null) {
                bannerAdFrameLayout.addView(it.mAdView)
            }
            adFinishListener?.adLoaded()
        } catch (ex: Exception) {
            adFinishListener?.adFailed()
        }
    }

    fun getPreventOpenAdForSystemDialogAndShare(): Boolean = AdSessionState.preventOpenAdForSystemDialogAndShare

    fun setOpenAdIdModel(adIdModel: AdIdModel): AdModuleController {
        AdConfig.openAdIdModel = adIdModel
        return this
    }

    fun setIsAppAdFree(isAppAdFree: Boolean): AdModuleController {
        AdConfig.isAppAdFree = isAppAdFree
        return this
    }

    /**
     * showNativeAdInList reads this flag to decide whether to log caught exceptions.
     */
    fun setIsProductionMode(boolean: Boolean): AdModuleController {
        AdConfig.isProductionMode = boolean
        return this
    }

    fun setSplashOpenAdIdModel(adIdModel: AdIdModel): AdModuleController {
        AdConfig.splashOpenAdIdModel = adIdModel
        return this
    }

    fun setSplashBannerAdIdModel(adIdModel: AdIdModel): AdModuleController {
        AdConfig.splashBannerAdIdModel = adIdModel
        return this
    }

    fun setRewardAdIdModel(adIdModel: AdIdModel): AdModuleController {
        AdConfig.rewardAdIdModel = adIdModel
        return this
    }

    fun setFullScreenTimeOutDuration(fullScreenTimeOutDuration: Long): AdModuleController {
        AdConfig.fullScreenTimeOutDuration = fullScreenTimeOutDuration
        return this
    }

    fun setRewardIntAdIdModel(adIdModel: AdIdModel): AdModuleController {
        AdConfig.rewardIntAdIdModel = adIdModel
        return this
    }

    /**
     * Rebuilds the whole dialog map on each call, keyed by the text of five string resources. An
     * argument left out is stored as a null value rather than keeping an earlier setting. The
     * interstitial entry takes an AdDialogValue and the other four take Int, so the map mixes both
     * value types.
     */
    fun setFullScreenAdDialogData(
        context: Context,
        globalDialogValue: Int? = null,
        interstitialAdValue: AdDialogValue? = null,
        rewardAdValue: Int? = null,
        rewardInterstitialAdValue: Int? = null,
        appOpenAdValue: Int? = null
    ): AdModuleController {
        AdConfig.fullScreenAdDialogData =
            mutableMapOf(
                context.getString(R.string.interstitial_ad_data) to interstitialAdValue,
                context.getString(R.string.global_dialog) to globalDialogValue,
                context.getString(R.string.open_app_ad_data) to appOpenAdValue,
                context.getString(R.string.reward_int_ad_data) to rewardInterstitialAdValue,
                context.getString(R.string.reward_ad_data) to rewardAdValue,
            )
        return this
    }

    fun setBackIdRequired(backIdRequired: Boolean): AdModuleController {
        AdConfig.backIdRequired = backIdRequired
        return this
    }

    fun setOtherBannerAdIdModel(adIdModel: AdIdModel): AdModuleController {
        AdConfig.otherBannerAdIdModel = adIdModel
        return this
    }

    fun setDeviceTestAdIds(testDeviceAdIDList: ArrayList<String>): AdModuleController {
        AdConfig.deviceTestAdIds = testDeviceAdIDList
        return this
    }

    fun getOpenAdEnableInOnResume(): Boolean = AdSessionState.openAdEnableInOnResume

    /**
     * Backed by AdSessionState, so a value set here is seen through every reference to the
     * controller.
     */
    var showOpenAdAnyTime: Boolean
        get() = AdSessionState.showOpenAdAnyTime
        set(value) {
            AdSessionState.showOpenAdAnyTime = value
        }

    /**
     * Hands the Facebook id, token and enabled flag to AdApplication.initFacebookSdk. With an
     * application of another type, nothing happens and no error is raised.
     */
    fun setFaceBookSdkData(
        activity: Activity,
        facebookApplicationID: String,
        facebookApplicationToken: String,
        isEnabled: Boolean
    ) {
        val state = activity.application as? AdApplication ?: return
        state.initFacebookSdk(facebookApplicationID, facebookApplicationToken, isEnabled)
    }

    /**
     * Same as the Activity overload, but it takes the Application directly, so it can be called
     * before any activity exists.
     */
    fun setFaceBookSdkData(
        application: Application,
        facebookApplicationID: String,
        facebookApplicationToken: String,
        isEnabled: Boolean
    ) {
        val state = application as? AdApplication ?: return
        state.initFacebookSdk(facebookApplicationID, facebookApplicationToken, isEnabled)
    }

    /**
     * Pass-through to BannerAdLoader.loadBannerAd with the arguments in the same order.
     * bannerAdControl defaults to the banner_ad_enabled_new_scenario string resource.
     */
    fun loadBanner(
        activity: Activity,
        actName: String,
        bannerAdControl: String = activity.getString(R.string.banner_ad_enabled_new_scenario),
        isRegisterNetworkCallback: Boolean = false,
        isNeedToReloadAd: Boolean = true,
        screenChanged: Boolean = false,
        bannerAdFrameLayout: FrameLayout,
        keyForAdIDFromBannerAdIdModelMap: String = activity.getString(R.string.meta_data_googleplay_application_id),
        offlineSetup: Boolean = false,
        listener: AdFinishListener? = null
    ) {
        BannerAdLoader.loadBannerAd(
            activity,
            actName,
            bannerAdControl,
            isRegisterNetworkCallback,
            isNeedToReloadAd,
            screenChanged,
            bannerAdFrameLayout,
            keyForAdIDFromBannerAdIdModelMap,
            offlineSetup,
            listener
        )
    }

    /**
     * Delegates to BannerAdLoader.loadBannerAds with a leading true and with the key placed before
     * bannerAdControl. The load callback is passed before the failed callback, the reverse of this
     * method's parameter order, so keep both sides aligned when editing.
     */
    fun loadBannerAdWithObject(
        activity: Activity,
        actName: String,
        bannerAdControl: String = activity.getString(R.string.banner_ad_enabled_new_scenario),
        isRegisterNetworkCallback: Boolean = false,
        isNeedToReloadAd: Boolean = true,
        screenChanged: Boolean = false,
        bannerAdFrameLayout: FrameLayout,
        keyForAdIDFromBannerAdIdModelMap: String = activity.getString(R.string.meta_data_googleplay_application_id),
        offlineSetup: Boolean = false,
        listener: AdFinishListener? = null,
        adsDataModel: AdDataModel? = null,
        placeTo: Int = -1,
        bannerAdFailedCallBack: ((AdDataModel?, Int) -> Unit)? = null,
        bannerAdLoadCallBack: ((AdDataModel?, Int) -> Unit)? = null
    ) {
        BannerAdLoader.loadBannerAds(
            activity,
            true,
            actName,
            keyForAdIDFromBannerAdIdModelMap,
            bannerAdControl,
            isRegisterNetworkCallback,
            isNeedToReloadAd,
            screenChanged,
            bannerAdFrameLayout,
            offlineSetup,
            listener,
            adsDataModel,
            placeTo,
            bannerAdLoadCallBack,
            bannerAdFailedCallBack
        )
    }

    /**
     * Preloads a banner without a target layout, passing listener before actName and a true flag
     * ahead of isNeedToReloadAd.
     */
    fun loadBannerAdview(
        activity: Activity,
        actName: String,
        isNeedToReloadAd: Boolean = true,
        keyForAdIDFromBannerAdIdModelMap: String = activity.getString(R.string.meta_data_googleplay_application_id),
        listener: AdFinishListener? = null
    ) {
        BannerAdLoader.preloadBannerAd(
            activity,
            listener,
            actName,
            keyForAdIDFromBannerAdIdModelMap,
            true,
            isNeedToReloadAd
        )
    }

    /**
     * adHeight defaults to 50 and is forwarded unchanged. The target layout goes to
     * BannerAdHelper, unlike loadInlineBannerAdsInList, which takes adsDataModel and placeTo
     * instead of a layout.
     */
    fun loadInlineBannerAds(
        activity: Activity,
        actName: String,
        keyForAdIDFromBannerAdIdModelMap: String = activity.getString(R.string.meta_data_googleplay_application_id),
        isNeedToReloadAd: Boolean = true,
        bannerAdFrameLayout: FrameLayout,
        adHeight: Int? = 50,
        offlineSetup: Boolean = false,
        listener: AdFinishListener? = null
    ) {
        BannerAdHelper.loadBannerAd(
            activity,
            true,
            actName,
            keyForAdIDFromBannerAdIdModelMap,
            isNeedToReloadAd,
            bannerAdFrameLayout,
            adHeight,
            offlineSetup,
            listener
        )
    }

    /**
     * adHeight has no default here, unlike in loadInlineBannerAds. Callbacks are forwarded load
     * first, then failed.
     */
    fun loadInlineBannerAdsInList(
        activity: Activity,
        actName: String,
        keyForAdIDFromBannerAdIdModelMap: String = activity.getString(R.string.meta_data_googleplay_application_id),
        isNeedToReloadAd: Boolean = true,
        listener: AdFinishListener? = null,
        adsDataModel: AdDataModel? = null,
        placeTo: Int = -1,
        adHeight: Int?,
        bannerAdFailedCallBack: ((AdDataModel?, Int) -> Unit)? = null,
        bannerAdLoadCallBack: ((AdDataModel?, Int) -> Unit)? = null
    ) {
        BannerAdHelper.loadInlineBannerAd(
            activity,
            true,
            actName,
            keyForAdIDFromBannerAdIdModelMap,
            isNeedToReloadAd,
            listener,
            adsDataModel,
            placeTo,
            adHeight,
            bannerAdLoadCallBack,
            bannerAdFailedCallBack
        )
    }

    /**
     * Shows a banner already stored in adsDataModel.mAdView, optionally behind a placeholder; no
     * ad is requested here.
     */
    fun showInlineBannerAdsInList(
        activity: Activity,
        adsDataModel: AdDataModel?,
        isNeedToBeShown: Boolean = true,
        bannerAdFrameLayout: FrameLayout,
        showPlaceholder: Boolean = true,
        placeholderHeight: Int?,
        adFinishListener: AdFinishListener? = null
    ) {
        try {
            // placeholder of the given height (dp) shown until the banner view is attached
            val placeholder = if (showPlaceholder) {
                // Converts dp to pixels with truncation: 50 dp at density 2.75 gives 137.5, stored
                // as 137 px. A null placeholderHeight falls back to 50 dp.
                val heightDp = placeholderHeight ?: 50
                val container = BannerContainerView(activity)
                val containerParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                containerParams.gravity = Gravity.CENTER_HORIZONTAL
                container.layoutParams = containerParams
                val background = View(activity)
                val backgroundParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (heightDp * activity.resources.displayMetrics.density).toInt()
                )
                backgroundParams.gravity = Gravity.CENTER_HORIZONTAL
                background.setBackgroundColor(ContextCompat.getColor(activity, 2131099685))
                background.layoutParams = backgroundParams
                container.addView(background)
                // The frame is cleared only on the placeholder path. With showPlaceholder false,
                // existing children stay and the banner is added next to them.
                bannerAdFrameLayout.removeAllViews()
                bannerAdFrameLayout.addView(container)
                container.showLoading()
                container
            } else {
                null
            }
            if (!AdConfig.isAppAdFree && isNeedToBeShown && adsDataModel != null && adsDataModel.mAdView != null) {
                val adView = adsDataModel.mAdView
                // A view can have only one parent, so the banner is detached from any earlier
                // container first; otherwise addView would throw.
                if (adView?.parent != null) {
                    (adView.parent as ViewGroup).removeView(adView)
                }
                bannerAdFrameLayout.addView(adView)
                // The placeholder is hidden only once the banner is attached. When the ad is
                // missing or the app is ad free, the placeholder keeps its loading state, yet
                // adLoaded is still reported.
                if (showPlaceholder) {
                    placeholder?.hideLoading()
                    placeholder?.let { g_2.j(it) }
                }
            }
            adFinishListener?.adLoaded()
        } catch (ex: Exception) {
            adFinishListener?.adFailed()
        }
    }

    /**
     * Loads into the separate BannerAdLoader2 slot with useOtherModel = true. offlineSetup
     * defaults to true here, unlike in loadBanner.
     */
    fun loadOtherBanner(
        activity: Activity,
        actName: String,
        bannerAdControl: String = activity.getString(R.string.banner_ad_enabled_new_scenario),
        offlineSetup: Boolean = true,
        bannerAdFrameLayout: FrameLayout,
        keyForAdIDFromBannerAdIdModelMap: String = activity.getString(R.string.meta_data_googleplay_application_id),
        listener: AdFinishListener? = null
    ) {
        BannerAdLoader2.loadBannerAds(
            activity,
            useOtherModel = true,
            actName,
            keyForAdIDFromBannerAdIdModelMap,
            bannerAdControl,
            offlineSetup,
            bannerAdFrameLayout,
            listener
        )
    }

    /**
     * Lifecycle forwarders for the splash and other banners. Each one does nothing when its loader
     * holds no view, and destroy does not clear the loader's reference.
     */
    fun pauseSplashBannerAd() { SplashBannerAdLoader.adView?.pause() }

    fun destroySplashBannerAd() { SplashBannerAdLoader.adView?.destroy() }

    fun resumeSplashBannerAd() { SplashBannerAdLoader.adView?.resume() }

    fun destroyOtherBannerAd() { BannerAdLoader2.adView?.destroy() }

    fun pauseOtherBannerAd() { BannerAdLoader2.adView?.pause() }

    fun resumeOtherBannerAd() { BannerAdLoader2.adView?.resume() }

    fun showBannerOrNativeAd(
        activity: Activity,
        actName: String,
        adType: String,
        isRegisterNetworkCallback: Boolean = false,
        isNeedToReloadAd: Boolean = true,
        screenChanged: Boolean = false,
        isCached: Boolean = true,
        isOpenAppAdPrevented: Boolean = true,
        bannerAdFrameLayout: FrameLayout,
        customAdditionalAdView: ViewGroup,
        screenAdsDimension: Pair<Int?, Int?>? = null,
        keyForAdIDFromBannerAndNativeAdIdModelMap: String = activity.getString(R.string.meta_data_googleplay_application_id),
        offlineSetup: Boolean = false,
        listener: AdFinishListener? = null
    ) {
        // The result of g_2.g(activity, adType) is matched against integer resources: four banner
        // kinds go to BannerAdLoader and three native kinds go to NativeAdLoader2. Any other value
        // matches no branch, so nothing loads and listener gets no callback.
        when (g_2.g(activity, adType)) {
            activity.resources.getInteger(R.integer.AdaptiveBanner), activity.resources.getInteger(R.integer.NormalBanner), activity.resources.getInteger(R.integer.MediumBanner), activity.resources.getInteger(R.integer.FixedSize) -> {
                // Arguments are passed by name. isRegisterNetworkCallback becomes
                // isCollapsibleNeed, isNeedToReloadAd becomes requestNetwork, screenChanged
                // becomes isKeepLastAd, offlineSetup becomes isNewUI, and adType itself is passed
                // as bannerAdControl.
                BannerAdLoader.loadBannerAd(
                    context = activity,
                    actName = actName,
                    bannerAdControl = adType,
                    isCollapsibleNeed = isRegisterNetworkCallback,
                    requestNetwork = isNeedToReloadAd,
                    isKeepLastAd = screenChanged,
                    bannerAdFrameLayout = bannerAdFrameLayout,
                    keyForAdIDFromBannerAdIdModelMap = keyForAdIDFromBannerAndNativeAdIdModelMap,
                    isNewUI = offlineSetup,
                    callback = listener
                )
            }
            activity.resources.getInteger(R.integer.NativeBanner), activity.resources.getInteger(R.integer.NativeMediumBanner), activity.resources.getInteger(R.integer.NativeLarge) -> {
                // Positional call: isCached fills the fifth slot and isOpenAppAdPrevented is
                // passed last.
                NativeAdLoader2.loadNativeAd(
                    activity,
                    actName,
                    isNeedToReloadAd,
                    offlineSetup,
                    isCached,
                    customAdditionalAdView,
                    screenAdsDimension,
                    bannerAdFrameLayout,
                    listener,
                    keyForAdIDFromBannerAndNativeAdIdModelMap,
                    isOpenAppAdPrevented
                )
            }
        }
    }

    /**
     * Banner types are dispatched exactly as in showBannerOrNativeAd. Native types go through the
     * loadAndShowNativeAd extension on the activity instead of NativeAdLoader2.
     */
    fun showBannerOrNativeAdOnBoarding(
        activity: Activity,
        actName: String,
        adType: String,
        isRegisterNetworkCallback: Boolean = false,
        isNeedToReloadAd: Boolean = true,
        screenChanged: Boolean = false,
        isCached: Boolean = true,
        bannerAdFrameLayout: FrameLayout,
        customAdditionalAdView: ViewGroup,
        screenAdsDimension: Pair<Int?, Int?>? = null,
        keyForAdIDFromBannerAndNativeAdIdModelMap: String = activity.getString(R.string.meta_data_googleplay_application_id),
        offlineSetup: Boolean = false,
        isLoadOnlyOnFacebook: Boolean = true,
        listener: AdFinishListener? = null
    ) {
        when (g_2.g(activity, adType)) {
            activity.resources.getInteger(R.integer.AdaptiveBanner), activity.resources.getInteger(R.integer.NormalBanner), activity.resources.getInteger(R.integer.MediumBanner), activity.resources.getInteger(R.integer.FixedSize) -> {
                BannerAdLoader.loadBannerAd(
                    context = activity,
                    actName = actName,
                    bannerAdControl = adType,
                    isCollapsibleNeed = isRegisterNetworkCallback,
                    requestNetwork = isNeedToReloadAd,
                    isKeepLastAd = screenChanged,
                    bannerAdFrameLayout = bannerAdFrameLayout,
                    keyForAdIDFromBannerAdIdModelMap = keyForAdIDFromBannerAndNativeAdIdModelMap,
                    isNewUI = offlineSetup,
                    callback = listener
                )
            }
            activity.resources.getInteger(R.integer.NativeBanner), activity.resources.getInteger(R.integer.NativeMediumBanner), activity.resources.getInteger(R.integer.NativeLarge) -> {
                activity.loadAndShowNativeAd(
                    actName,
                    isNeedToReloadAd,
                    offlineSetup,
                    bannerAdFrameLayout,
                    customAdditionalAdView,
                    screenAdsDimension,
                    keyForAdIDFromBannerAndNativeAdIdModelMap,
                    listener
                )
            }
        }
    }

    /**
     * isRegisterNetworkCallback defaults to true here and is passed straight to
     * SplashBannerAdLoader with useOtherModel = true.
     */
    fun loadSplashBanner(
        activity: Activity,
        actName: String,
        bannerAdControl: String = activity.getString(R.string.banner_ad_enabled_new_scenario),
        isRegisterNetworkCallback: Boolean = true,
        bannerAdFrameLayout: FrameLayout,
        keyForAdIDFromBannerAdIdModelMap: String = activity.getString(R.string.meta_data_googleplay_application_id),
        listener: AdFinishListener? = null
    ) {
        SplashBannerAdLoader.loadBannerAds(
            activity,
            useOtherModel = true,
            actName,
            keyForAdIDFromBannerAdIdModelMap,
            bannerAdControl,
            isRegisterNetworkCallback,
            bannerAdFrameLayout,
            listener
        )
    }

    /**
     * Splash entry point that ends either by starting AdWaitTimer or by posting adFreeOrDisabled.
     * The posted path uses Looper.myLooper(), so the caller must be on a thread with a looper.
     * With the default timeDelay of 2000, that result arrives two seconds later.
     */
    fun showInterstitialOrOpenAtSplash(
        activity: Activity,
        actName: String,
        maxWaitTime: Long,
        splashAdType: String,
        screenChanged: Boolean = true,
        keyForAdIDFromInterstitialAdIdModelMap: String,
        keyForAdIDForBannerAdIdModelMap: String,
        flAdPlaceHolder: FrameLayout?,
        timeDelay: Long = 2000,
        interstitialAdFinishListener: AdFinishListener? = null,
        bannerAdFinishListener: AdFinishListener? = null,
        adShowInterstitialOrOpenFinishListener: AdFinishListener
    ) {
        // when online and not ad free, loads the splash ad and lets the wait timer finish the flow
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only Wi-Fi or cellular transports count as online. A null capability set, for example
        // when there is no active network, or any other transport takes the offline path.
        val cap = cm.getNetworkCapabilities(cm.activeNetwork)
        if (cap != null && (cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || cap.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ))
        ) {
            // When the app is ad free, execution skips the return below and falls through to the
            // delayed adFreeOrDisabled, just as when offline.
            if (!AdConfig.isAppAdFree) {
                val adType = g_2.g(activity, splashAdType)
                // A banner is loaded into the placeholder for every splash type except app open,
                // and only when a placeholder was given.
                if (adType != activity.resources.getInteger(R.integer.AppOpenAd) && flAdPlaceHolder != null) {
                    loadBanner(
                        activity,
                        actName,
                        isNeedToReloadAd = screenChanged,
                        bannerAdFrameLayout = flAdPlaceHolder,
                        keyForAdIDFromBannerAdIdModelMap = keyForAdIDForBannerAdIdModelMap,
                        listener = bannerAdFinishListener
                    )
                }
                // The interstitial is loaded with isProductionMode and isNeedToReloadAd both true
                // and the default isCached of true, so the request is always made.
                if (adType == activity.resources.getInteger(R.integer.InterstitialAd)) {
                    loadInterstitialAd(
                        activity,
                        actName,
                        keyForAdIDFromInterstitialAdIdModelMap,
                        true,
                        true,
                        listener = interstitialAdFinishListener
                    )
                } else if (adType == activity.resources.getInteger(R.integer.AppOpenAd)) {
                    // Replaces splashAppOpenManager with a new splash ad and applies g_2.j to the
                    // placeholder when one was given.
                    loadSplashOpenAd(activity, actName, listener = interstitialAdFinishListener)
                    flAdPlaceHolder?.let {
                        g_2.j(it)
                    }
                }
                // AdWaitTimer receives this controller along with maxWaitTime, the resolved
                // adType, the interstitial key and the final listener.
                AdWaitTimer(
                    maxWaitTime,
                    adType,
                    activity,
                    keyForAdIDFromInterstitialAdIdModelMap,
                    this,
                    actName,
                    adShowInterstitialOrOpenFinishListener
                )
                    .start()
                // The return keeps the online path from also scheduling the offline callback
                // below.
                return
            }
        }
        // offline or ad free
        Handler(Looper.myLooper()!!).postDelayed(
            { adShowInterstitialOrOpenFinishListener.adFreeOrDisabled() },
            timeDelay
        )
    }

    /**
     * Requests only when isCached is true. With false, nothing is requested and the listener is
     * never called.
     */
    fun loadInterstitialAd(
        activity: Activity,
        actName: String,
        keyForAdIDFromInterstitialAdIdModelMap: String = activity.getString(R.string.meta_data_googleplay_application_id),
        isProductionMode: Boolean = false,
        isNeedToReloadAd: Boolean = true,
        isCached: Boolean = true,
        listener: AdFinishListener? = null
    ) {
        if (isCached)
            InterstitialAdHelper.requestInterstitialAd(
                activity,
                listener,
                actName,
                keyForAdIDFromInterstitialAdIdModelMap,
                isProductionMode,
                isNeedToReloadAd
            )
    }

    /**
     * Delegates unchanged. isCached takes the sixth slot of
     * InterstitialAdHelper.showInterstitialAd, the same slot that showFullScreenAd fills with
     * isRegisterNetworkCallback.
     */
    fun showInterstitialAd(
        activity: Activity,
        actName: String,
        keyForAdIDFromInterstitialAdIdModelMap: String = activity.getString(R.string.meta_data_googleplay_application_id),
        isProductionMode: Boolean = false,
        isNeedToReloadAd: Boolean = true,
        isCached: Boolean = true,
        dailogueNotRequired: Boolean = false,
        adFinishListener: AdFinishListener
    ) {
        InterstitialAdHelper.showInterstitialAd(
            activity,
            actName,
            keyForAdIDFromInterstitialAdIdModelMap,
            isProductionMode,
            isNeedToReloadAd,
            isCached,
            dailogueNotRequired,
            adFinishListener
        )
    }

    fun showFullScreenAd(
        activity: Activity,
        actName: String,
        keyForAdIDFromInterstitialAdIdModelMap: String = activity.getString(R.string.meta_data_googleplay_application_id),
        adControlType: String,
        isRegisterNetworkCallback: Boolean = true,
        isNeedToReloadAd: Boolean = true,
        dailogueNotRequired: Boolean = false,
        alertDialog: Dialog? = null,
        adFinishListener: AdFinishListener
    ) {
        // Only the three listed integer resources are handled. Any other resolved value does
        // nothing, and adFinishListener is not called.
        when (g_2.g(activity, adControlType)) {
            activity.resources.getInteger(R.integer.InterstitialAd) -> {
                // A loaded interstitial is shown at once with isReloadAllowed = false. Otherwise
                // ShowOnLoadListener wraps the caller's listener and the request is made with
                // isProductionMode false.
                if (InterstitialAdHelper.isAdLoaded(keyForAdIDFromInterstitialAdIdModelMap)) {
                    InterstitialAdHelper.showInterstitialAd(
                        activity,
                        actName,
                        keyForAdIDFromInterstitialAdIdModelMap,
                        isReloadAllowed = false,
                        isNeedToReloadAd,
                        isRegisterNetworkCallback,
                        dailogueNotRequired,
                        adFinishListener
                    )
                } else {
                    // shows the interstitial once it has been loaded
                    val adFinishListener1 = ShowOnLoadListener(
                        activity,
                        adFinishListener,
                        actName,
                        keyForAdIDFromInterstitialAdIdModelMap,
                        isRegisterNetworkCallback,
                        dailogueNotRequired
                    )
                    InterstitialAdHelper.requestInterstitialAd(
                        activity,
                        adFinishListener1,
                        actName,
                        keyForAdIDFromInterstitialAdIdModelMap,
                        false,
                        isNeedToReloadAd
                    )
                }
            }

            // Both reward variants pass isRegisterNetworkCallback, isNeedToReloadAd, alertDialog
            // and the listener on with a trailing true; neither checks for a preloaded ad here.
            activity.resources.getInteger(R.integer.RewardAd) -> {
                RewardedAdLoader.loadRewardAd(
                    activity,
                    actName,
                    isRegisterNetworkCallback,
                    isNeedToReloadAd,
                    alertDialog,
                    adFinishListener,
                    true
                )
            }

            activity.resources.getInteger(R.integer.RewardedInterstitialAd) -> {
                RewardAdManager.loadRewardAd(
                    activity,
                    actName,
                    isRegisterNetworkCallback,
                    isNeedToReloadAd,
                    alertDialog,
                    adFinishListener,
                    true
                )
            }
        }
    }

    fun showNative(
        activity: Activity,
        actName: String,
        offlineSetup: Boolean = true,
        isNeedToReloadAd: Boolean = true,
        screenChanged: Boolean = true,
        isOpenAppAdPrevented: Boolean = true,
        customAdditionalAdView: ViewGroup,
        screenAdsDimension: Pair<Int?, Int?>? = null,
        nativeAdFrameLayout: FrameLayout,
        listener: AdFinishListener? = null,
        keyForAdIDFromNativeAdIdModelMap: String = activity.getString(R.string.meta_data_googleplay_application_id)
    ) {
        // Positional delegation: screenChanged occupies the slot that showBannerOrNativeAd fills
        // with isCached, and offlineSetup defaults to true here.
        NativeAdLoader2.loadNativeAd(
            activity,
            actName,
            isNeedToReloadAd,
            offlineSetup,
            screenChanged,
            customAdditionalAdView,
            screenAdsDimension,
            nativeAdFrameLayout,
            listener,
            keyForAdIDFromNativeAdIdModelMap,
            isOpenAppAdPrevented
        )
    }

    fun showOnBoardingNativeAd(
        activity: Activity,
        actName: String,
        isNeedToReloadAd: Boolean = true,
        offlineSetup: Boolean = true,
        isOpenAppAdPrevented: Boolean = true,
        customAdditionalAdView: ViewGroup,
        screenAdsDimension: Pair<Int?, Int?>? = null,
        nativeAdFrameLayout: FrameLayout,
        listener: AdFinishListener? = null,
        keyForAdIDFromNativeAdIdModelMap: String = activity.getString(R.string.meta_data_googleplay_application_id),
        isLoadOnlyOnFacebook: Boolean = true
    ) {
        // Routes through the activity extension loadAndShowNativeAd, the same call that
        // showBannerOrNativeAdOnBoarding uses for native types.
        activity.loadAndShowNativeAd(
            actName,
            isNeedToReloadAd,
            offlineSetup,
            nativeAdFrameLayout,
            customAdditionalAdView,
            screenAdsDimension,
            keyForAdIDFromNativeAdIdModelMap,
            listener
        )
    }

    fun preLoadFullScreenAd(
        activity: Activity,
        actName: String,
        preloadAdType: String,
        keyForAdIDFromInterstitialAdIdModelMap: String = activity.getString(R.string.meta_data_googleplay_application_id),
        isNeedToReloadAd: Boolean = true,
        listener: AdFinishListener? = null
    ) {
        // Preloads by type without showing: the interstitial with isProductionMode false, and the
        // reward variants with true. Unknown types do nothing and leave listener uncalled.
        when (g_2.g(activity, preloadAdType)) {
            activity.resources.getInteger(R.integer.InterstitialAd) -> {
                InterstitialAdHelper.requestInterstitialAd(
                    activity,
                    listener,
                    actName,
                    keyForAdIDFromInterstitialAdIdModelMap,
                    false,
                    isNeedToReloadAd
                )
            }

            activity.resources.getInteger(R.integer.RewardAd) -> {

                RewardedAdLoader.preloadRewardAd(activity, actName, true, listener)
            }

            activity.resources.getInteger(R.integer.RewardedInterstitialAd) -> {
                RewardAdManager.preLoadRewardAd(activity, actName, true, listener)
            }
        }
    }

    fun preLoadNative(
        activity: Activity,
        actName: String,
        keyForAdIDFromNativeAdIdModelMap: String = activity.getString(R.string.meta_data_googleplay_application_id),
        isNeedToReloadAd: Boolean = true,
        listener: AdFinishListener? = null
    ) {
        NativeAdLoader2.preloadNativeAdForActivity(
            activity,
            actName,
            keyForAdIDFromNativeAdIdModelMap,
            isNeedToReloadAd,
            listener
        )
    }

    fun preLoadNativeOnBoarding(
        activity: Activity,
        actName: String,
        keyForAdIDFromNativeAdIdModelMap: String = activity.getString(R.string.meta_data_googleplay_application_id),
        offlineSetup: Boolean = true,
        listener: AdFinishListener? = null
    ) {
        // Calls the top-level preloadNativeAd with listener second and a trailing true.
        preloadNativeAd(
            activity,
            listener,
            actName,
            keyForAdIDFromNativeAdIdModelMap,
            offlineSetup,
            true
        )
    }

    fun loadSplashOpenAd(
        activity: Activity,
        actName: String,
        isProductionMode: Boolean = true,
        listener: AdFinishListener? = null
    ) {
        // With isProductionMode false, nothing happens, the stored splash manager is unchanged and
        // the listener gets no callback. Otherwise a new SplashAppOpenAd is configured with fixed
        // event names before loading.
        if (isProductionMode) {
            val splashAd = SplashAppOpenAd().apply {
                requestEvent = "f_request"
                ftlEvent = "f_ftl"
                loadEvent = "f_load"
                showEvent = "f_show"
                firstShowEvent = "f_fts"
                dismissEvent = "f_dismiss"
                impressionEvent = "f_impr"
                clickEvent = "f_click"
            }
            // Assigned before loadSplashOpenAd, so isSplashOpenAdAvailable and showSplashOpenAd
            // can reach this instance while its request is in flight; any earlier splash manager
            // is discarded.
            splashAppOpenManager = splashAd
            splashAd.loadSplashOpenAd(activity, actName, true, listener)
        }
    }

    fun showSplashOpenAd(
        activity: Activity,
        isProductionMode: Boolean = true,
        actName: String,
        openAdFinishCallback: AdFinishListener
    ) {
        // Non-production reports adFinished. A missing manager, ad-free mode or an invalid ad
        // report adFreeOrDisabled, and an exception reports adException; only a valid ad is shown.
        if (isProductionMode) {
            if (splashAppOpenManager != null) {
                try {
                    if (!AdConfig.isAppAdFree && splashAppOpenManager!!.isAdValid()) {
                        // The callback is attached before show, so full-screen content events
                        // reach AppOpenFullScreenCallback, which holds the caller's listener and
                        // actName.
                        splashAppOpenManager!!.appOpenAd?.fullScreenContentCallback =
                            AppOpenFullScreenCallback(
                                splashAppOpenManager!!, actName, openAdFinishCallback
                            )
                        splashAppOpenManager!!.appOpenAd?.show(activity)
                    } else {
                        openAdFinishCallback.adFreeOrDisabled()
                    }
                } catch (ex: Exception) {
                    openAdFinishCallback.adException()
                }
            } else {
                openAdFinishCallback.adFreeOrDisabled()
            }
        } else {
            openAdFinishCallback.adFinished()
        }
    }
}
