/*
 * Builds and loads adaptive Google Mobile Ads banners, and computes the current window width in dp
 * used to size them. Both loaders first check AdConfig's ad-free flag, a Wi-Fi or cellular network
 * and the networkRequired argument. They then pick a "first" or "back" ad unit id and matching
 * "f_" or "b_" event names from AdConfig.bannerAdIds(), and log events through
 * AdConfig.eventLogger under a category name derived from the key. loadBannerAd attaches the
 * AdView to a host FrameLayout itself through inline listeners, while loadInlineBannerAd hands the
 * AdView and list-item data to ModelBannerAdListener. Outcomes are reported to the optional
 * AdFinishListener, with adException for anything thrown synchronously.
 */
package ads.banner

import androidx.core.view.WindowInsetsCompat
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import ads.config.AdConfig
import ads.views.BannerContainerView
import com.facebook.appevents.j
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.selrabex.common.utilities.R
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import com.selrabex.common.utilities.ads.model.AdDataModel
import androidx.core.content.ContextCompat
import java.lang.reflect.InvocationTargetException
import windowinsets.WindowInsetsHelper
import windowlayout.WindowBoundsHelper

/**
 * Holds no state of its own; the loaders read shared settings, ids, click listeners and the event
 * logger from AdConfig.
 */
object BannerAdHelper {

    /**
     * Returns the activity window's width in dp, truncated, reading the window bounds in a way
     * chosen by API level. Example: bounds from 0 to 1080 px at density 2.75 give 1080 / 2.75 =
     * 392.7, returned as 392.
     */
    fun getWindowWidthDp(activity: Activity): Int {
        val sdkInt = Build.VERSION.SDK_INT
        // API 30 and above read the current window metrics directly; lower levels use the older
        // strategies below.
        val bounds: Rect = if (sdkInt >= 30) {
            activity.getSystemService(WindowManager::class.java).currentWindowMetrics.bounds
        } else if (sdkInt >= 29) {
            val configuration = activity.resources.configuration
            try {
                // Reads the hidden window configuration bounds through reflection
                val windowConfigurationField = Configuration::class.java.getDeclaredField("windowConfiguration")
                windowConfigurationField.isAccessible = true
                val windowConfiguration = windowConfigurationField.get(configuration)
                val rect = windowConfiguration.javaClass.getDeclaredMethod("getBounds").invoke(windowConfiguration) as Rect
                Rect(rect)
            } catch (e: NoSuchFieldException) {
                Log.w("c", e)
                WindowBoundsHelper.computeBoundsApi28(activity)
            } catch (e: NoSuchMethodException) {
                Log.w("c", e)
                WindowBoundsHelper.computeBoundsApi28(activity)
            } catch (e: IllegalAccessException) {
                Log.w("c", e)
                WindowBoundsHelper.computeBoundsApi28(activity)
            } catch (e: InvocationTargetException) {
                Log.w("c", e)
                WindowBoundsHelper.computeBoundsApi28(activity)
            }
        } else if (sdkInt >= 28) {
            WindowBoundsHelper.computeBoundsApi28(activity)
        } else if (sdkInt >= 24) {
            // On API 24 to 27, getRectSize can leave out the navigation bar, so the bar's height
            // is added back on the edge it occupies.
            val rect = Rect()
            val defaultDisplay = activity.windowManager.defaultDisplay
            defaultDisplay.getRectSize(rect)
            // In multi-window mode the rect from getRectSize is used as is.
            if (!activity.isInMultiWindowMode) {
                // Adds the navigation bar back when it was cut from the display size
                val point = Point()
                defaultDisplay.getRealSize(point)
                val resources = activity.resources
                // An identifier of 0 means the system dimension was not found, and the bar height
                // is treated as zero.
                val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                val navigationBarHeight = if (identifier > 0) {
                    resources.getDimensionPixelSize(identifier)
                } else {
                    0
                }
                // Example: rect bottom 2148, bar height 132, real height 2280, so bottom becomes
                // 2280. A bar on the right edge extends right instead, and if neither edge matches
                // the rect stays unchanged.
                if (rect.bottom + navigationBarHeight == point.y) {
                    rect.bottom = rect.bottom + navigationBarHeight
                } else if (rect.right + navigationBarHeight == point.x) {
                    rect.right = rect.right + navigationBarHeight
                }
            }
            rect
        } else {
            // Below API 24 the real display size is used, falling back to getRectSize when
            // getRealSize reports a zero dimension.
            val defaultDisplay = activity.windowManager.defaultDisplay
            val point = Point()
            defaultDisplay.getRealSize(point)
            val rect = Rect()
            if (point.x != 0 && point.y != 0) {
                rect.right = point.x
                rect.bottom = point.y
            } else {
                defaultDisplay.getRectSize(rect)
            }
            rect
        }
        // The insets are computed but do not affect the width
        val insetsSdkInt = Build.VERSION.SDK_INT
        val insets = if (insetsSdkInt >= 30) {
            if (insetsSdkInt < 30) {
                throw Exception("Incompatible SDK version")
            }
            WindowInsetsHelper.computeWindowInsets(activity)
        } else {
            WindowInsetsCompat.Builder().build()
        }
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        // Inverted bounds throw IllegalArgumentException here, before a negative width could reach
        // the dp conversion.
        require(left <= right) { "Left must be less than or equal to right, left: $left, right: $right" }
        require(top <= bottom) { "top must be less than or equal to bottom, top: $top, bottom: $bottom" }
        val adjustedWidth = Rect(left, top, right, bottom).width()
        val density = activity.resources.displayMetrics.density
        // Int width divided by the Float density gives a Float, and toInt drops the fraction.
        return (adjustedWidth / density).toInt()
    }

    /**
     * Loads one banner into bannerAdFrameLayout. isFirstAd selects the first or back id and event
     * names. maxHeight, when given, caps the adaptive height and sets the placeholder height.
     * loadInContainer wraps the ad in a BannerContainerView that holds a colored placeholder while
     * loading. It creates and attaches views, so it must run on the main thread.
     */
    fun loadBannerAd(
        activity: Activity,
        isFirstAd: Boolean,
        actName: String,
        keyForAdIDFromBannerAdIdModelMap: String,
        networkRequired: Boolean,
        bannerAdFrameLayout: FrameLayout,
        maxHeight: Int?,
        loadInContainer: Boolean,
        adFinishListener: AdFinishListener?
    ) {
        try {
            var containerLayout: BannerContainerView? = null
            if (loadInContainer) {
                // The placeholder height defaults to 50 dp without maxHeight; at density 3 that is
                // a 150 px tall view.
                val heightDp = maxHeight ?: 50
                val container = BannerContainerView(activity)
                val containerParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                containerParams.gravity = Gravity.CENTER_HORIZONTAL

                val logo = View(activity)
                val logoParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (activity.resources.displayMetrics.density * heightDp).toInt())
                logoParams.gravity = Gravity.CENTER_HORIZONTAL
                logo.setBackgroundColor(ContextCompat.getColor(activity, R.color.ads_banner_bg))
                container.setLayoutParams(containerParams)
                logo.setLayoutParams(logoParams)
                container.addView(logo)

                containerLayout = container
                // The host's previous children are cleared so that the container is its only
                // child.
                bannerAdFrameLayout.removeAllViews()
                bannerAdFrameLayout.addView(containerLayout)
                containerLayout.startLoading()
            }
            // Ad-free or disabled mode skips the network and id checks, clears the host and
            // reports adFreeOrDisabled.
            if (!AdConfig.isAdFreeOrDisabled) {
                val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

                // A request is made only when the active network has Wi-Fi or cellular transport
                // and networkRequired is true. Any other transport, no network, or networkRequired
                // false takes the adFreeOrDisabled branch below.
                if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) &&
                    networkRequired
                ) {
                    // The two keys read from string resources share the plain category
                    // "ads_banner"; any other key gets a suffix, so the key "home" gives
                    // "ads_banner_home".
                    val uniqueBannerAdCategoryName = if ((keyForAdIDFromBannerAdIdModelMap == activity.resources.getString(R.string.Banner_button)) || (keyForAdIDFromBannerAdIdModelMap == activity.resources.getString(R.string.Banner_with_space))) {
                        "ads_banner"
                    } else {
                        "ads_banner_$keyForAdIDFromBannerAdIdModelMap"
                    }
                    val adId: String?
                    val eventRequest: String
                    val eventFTL: String
                    val eventLoad: String
                    val eventOpen: String
                    val eventClose: String
                    val eventImpression: String
                    val eventClick: String
                    // The first attempt uses the model's firstId and the back attempt its backId;
                    // a key absent from the map yields a null id.
                    if (isFirstAd) {
                        eventRequest = "f_request"
                        eventFTL = "f_ftl"
                        eventLoad = "f_load"
                        eventOpen = "f_open"
                        eventClose = "f_close"
                        eventImpression = "f_impr"
                        eventClick = "f_click"
                        adId = AdConfig.bannerAdIds()[keyForAdIDFromBannerAdIdModelMap]?.firstId
                    } else {
                        eventRequest = "b_request"
                        eventFTL = "b_ftl"
                        eventLoad = "b_load"
                        eventOpen = "b_open"
                        eventClose = "b_close"
                        eventImpression = "b_impr"
                        eventClick = "b_click"
                        adId = AdConfig.bannerAdIds()[keyForAdIDFromBannerAdIdModelMap]?.backId
                    }
                    // A null or empty id sends no request and takes the failure branch below.
                    if (adId!=null && adId.isNotEmpty()) {
                        AdConfig.eventLogger.logEvent(uniqueBannerAdCategoryName, eventRequest, actName, adId, "", null, null)
                        val mAdView = AdView(activity)
                        // The width is recomputed from the window on each call. A given maxHeight
                        // in dp caps the inline adaptive height; otherwise the SDK picks a height
                        // for the current orientation.
                        val adSize = if (maxHeight != null) {
                            AdSize.getInlineAdaptiveBannerAdSize(
                                getWindowWidthDp(activity),
                                maxHeight
                            )
                        } else {
                            AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                                activity,
                                getWindowWidthDp(activity)
                            )
                        }
                        mAdView.setAdSize(adSize)
                        mAdView.adUnitId = adId

                        val adRequest = AdRequest.Builder().build()
                        // This listener only handles the first load result; on success it is
                        // replaced by the listener that logs clicks, impressions, opens and
                        // closes.
                        mAdView.setAdListener(object : AdListener() {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                if (AdConfig.isLogEnabled) {
                                    Log.e("AdLibrary_error", "adFailToLoadException: $keyForAdIDFromBannerAdIdModelMap ${adError.message}")
                                }
                                // On failure the placeholder is stopped, or the host is emptied,
                                // before the caller hears adFailed.
                                if (loadInContainer) {
                                    containerLayout?.stopLoading()
                                    containerLayout?.j()
                                } else {
                                    bannerAdFrameLayout.removeAllViews()
                                    bannerAdFrameLayout.j()
                                }
                                adFinishListener?.adFailed()
                            }

                            override fun onAdLoaded() {
                                if (loadInContainer) {
                                    containerLayout?.onBannerLoaded()
                                }
                                // The loaded AdView replaces the placeholder inside the container,
                                // or all children of the host, and the host is made visible.
                                val holder: ViewGroup? = if (loadInContainer) containerLayout else bannerAdFrameLayout
                                holder?.removeAllViews()
                                holder?.addView(mAdView)
                                bannerAdFrameLayout.visibility = View.VISIBLE
                                adFinishListener?.adLoaded()
                                AdConfig.eventLogger.logEvent(uniqueBannerAdCategoryName, eventLoad, actName, adId, "", null, null)

                                // Once this listener replaces the first one, later load results
                                // are ignored, and only the engagement callbacks below log events.
                                mAdView.setAdListener(object : AdListener() {
                                    override fun onAdFailedToLoad(adError: LoadAdError) {
                                    }

                                    override fun onAdClicked() {
                                        AdConfig.eventLogger.logEvent(uniqueBannerAdCategoryName, eventClick, actName, adId, "ads_" + keyForAdIDFromBannerAdIdModelMap, null, null)
                                        // A click on the first banner notifies
                                        // firstBannerClickListener and starts a fresh load of the
                                        // back banner into the same host with the same arguments.
                                        // A click on a back banner only notifies
                                        // backBannerClickListener and restyles the host, with no
                                        // reload.
                                        if (isFirstAd) {
                                            AdConfig.firstBannerClickListener?.adClicked()
                                            BannerAdHelper.loadBannerAd(activity, !isFirstAd, actName, keyForAdIDFromBannerAdIdModelMap, networkRequired, bannerAdFrameLayout, maxHeight, loadInContainer, adFinishListener)
                                        } else {
                                            AdConfig.backBannerClickListener?.adClicked()
                                            try {
                                                // Failures while restyling the host are logged only
                                                // when logging is enabled and are otherwise
                                                // swallowed.
                                                bannerAdFrameLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.ads_banner_bg))
                                                bannerAdFrameLayout.setForeground(ColorDrawable(Color.TRANSPARENT))
                                            } catch (e: java.lang.Exception) {
                                                if (AdConfig.isLogEnabled) {
                                                    Log.d("AdLibrary_error", "onAdClicked: ${e.message}")
                                                }
                                            }
                                        }
                                    }

                                    override fun onAdLoaded() {
                                    }

                                    override fun onAdImpression() {
                                        AdConfig.eventLogger.logEvent(uniqueBannerAdCategoryName, eventImpression, actName, adId, "ads_" + keyForAdIDFromBannerAdIdModelMap, null, null)
                                    }

                                    override fun onAdClosed() {
                                        AdConfig.eventLogger.logEvent(uniqueBannerAdCategoryName, eventClose, actName, adId, "ads_" + keyForAdIDFromBannerAdIdModelMap, null, null)
                                    }

                                    override fun onAdOpened() {
                                        AdConfig.eventLogger.logEvent(uniqueBannerAdCategoryName, eventOpen, actName, adId, "ads_" + keyForAdIDFromBannerAdIdModelMap, null, null)
                                    }
                                })
                            }
                        })
                        // The result arrives asynchronously through the listener set above, not
                        // through this call's return.
                        mAdView.loadAd(adRequest)
                    } else {
                        if (AdConfig.isLogEnabled) {
                            Log.e("AdLibrary_error", "loadBannerAds: Ad id not found for $keyForAdIDFromBannerAdIdModelMap")
                        }
                        if (loadInContainer) {
                            containerLayout?.stopLoading()
                            containerLayout?.j()
                        } else {
                            bannerAdFrameLayout.removeAllViews()
                            bannerAdFrameLayout.j()
                        }
                        adFinishListener?.adFailed()
                    }
                } else {
                    if (loadInContainer) {
                        containerLayout?.stopLoading()
                        containerLayout?.j()
                    }
                    // The host is cleared in container mode too, which removes the container
                    // itself.
                    bannerAdFrameLayout.removeAllViews()
                    bannerAdFrameLayout.j()
                    adFinishListener?.adFreeOrDisabled()
                }

            } else {
                if (loadInContainer) {
                    containerLayout?.stopLoading()
                    containerLayout?.j()
                }
                bannerAdFrameLayout.removeAllViews()
                bannerAdFrameLayout.j()
                adFinishListener?.adFreeOrDisabled()
            }
        } catch (e: Exception) {
            // Exceptions from the synchronous setup are logged and reported as adException; load
            // failures after loadAd arrive through onAdFailedToLoad instead.
            if (AdConfig.isLogEnabled) {
                Log.e("AdLibrary_error", "loadBannerAds: $keyForAdIDFromBannerAdIdModelMap ${e.message}")
            }
            adFinishListener?.adException()
        }

    }

    /**
     * Loads a banner meant for an item in a list. The setup mirrors loadBannerAd, but no host view
     * is passed, so nothing is attached here. The AdView is handed to ModelBannerAdListener
     * together with the list model, parentPos, the rating and button callbacks, and the arguments
     * needed to load again.
     */
    fun loadInlineBannerAd(
        activity: Activity,
        isFirstAd: Boolean,
        actName: String,
        keyForAdIDFromBannerAdIdModelMap: String,
        networkRequired: Boolean,
        adFinishListener: AdFinishListener?,
        list: AdDataModel?,
        parentPos: Int,
        maxHeight: Int?,
        onClickRating: ((model: AdDataModel?, pos: Int) -> Unit)?,
        btnClick: ((model: AdDataModel?, pos: Int) -> Unit)?
    ) {
        try {
            // With no host view, every non-load outcome here only notifies adFinishListener.
            if (!AdConfig.isAdFreeOrDisabled) {
                val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

                if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) &&
                    networkRequired
                ) {
                    // The category rule is the same as in loadBannerAd: the two resource keys keep
                    // "ads_banner" and any other key gets a suffix.
                    var uniqueCategoryName = "ads_banner"
                    if (keyForAdIDFromBannerAdIdModelMap != activity.resources.getString(R.string.Banner_button) && keyForAdIDFromBannerAdIdModelMap != activity.resources.getString(
                            R.string.Banner_with_space
                        )
                    ) {
                        uniqueCategoryName += "_$keyForAdIDFromBannerAdIdModelMap"
                    }

                    var adid: String? = null
                    val eventRequest: String
                    val eventFTL: String
                    val eventLoad: String
                    val eventOpen: String
                    val eventClose: String
                    val eventImpression: String
                    val eventClick: String
                    if (isFirstAd) {
                        eventRequest = "f_request"
                        eventFTL = "f_ftl"
                        eventLoad = "f_load"
                        eventOpen = "f_open"
                        eventClose = "f_close"
                        eventImpression = "f_impr"
                        eventClick = "f_click"
                        adid = AdConfig.bannerAdIds()[keyForAdIDFromBannerAdIdModelMap]?.firstId
                    } else {
                        eventRequest = "b_request"
                        eventFTL = "b_ftl"
                        eventLoad = "b_load"
                        eventOpen = "b_open"
                        eventClose = "b_close"
                        eventImpression = "b_impr"
                        eventClick = "b_click"
                        adid = AdConfig.bannerAdIds()[keyForAdIDFromBannerAdIdModelMap]?.backId
                    }
                    // Only a null id takes the failure branch here.
                    if (adid != null) {
                        AdConfig.eventLogger.logEvent(uniqueCategoryName, eventRequest, actName, adid, "", null, null)
                        val mAdView = AdView(activity)
                        val adSize = if (maxHeight != null) {
                            AdSize.getInlineAdaptiveBannerAdSize(
                                getWindowWidthDp(activity),
                                maxHeight
                            )
                        } else {
                            AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                                activity,
                                getWindowWidthDp(activity)
                            )
                        }
                        mAdView.setAdSize(adSize)
                        mAdView.adUnitId = adid
                        val adRequest = AdRequest.Builder().build()
                        mAdView.loadAd(adRequest)

                        // Every event name except eventRequest, which is logged above, is passed
                        // on, so the listener logs load, FTL, click, impression, close and open
                        // events under the same category.
                        mAdView.adListener =
                            ModelBannerAdListener(
                                mAdView,
                                uniqueCategoryName,
                                eventLoad,
                                actName,
                                activity,
                                onClickRating,
                                list,
                                parentPos,
                                adFinishListener,
                                eventFTL,
                                isFirstAd,
                                keyForAdIDFromBannerAdIdModelMap,
                                networkRequired,
                                maxHeight,
                                btnClick,
                                clickEvent = eventClick,
                                impressionEvent = eventImpression,
                                closedEvent = eventClose,
                                openedEvent = eventOpen
                            )
                    } else {
                        if (AdConfig.isLogEnabled) {
                            Log.e("AdLibrary_error", "loadBannerAds: Ad id not found for $keyForAdIDFromBannerAdIdModelMap")
                        }
                        adFinishListener?.adFailed()
                    }
                } else {
                    // No Wi-Fi or cellular network, or networkRequired false, is reported the same
                    // way as ad-free mode.
                    adFinishListener?.adFreeOrDisabled()
                }

            } else {
                adFinishListener?.adFreeOrDisabled()
            }
        } catch (e: Exception) {
            // Synchronous failures are reported as adException, under their own log label distinct
            // from loadBannerAd's.
            if (AdConfig.isLogEnabled) {
                Log.e("AdLibrary_error", "loadInlineBannerAdsInList: $keyForAdIDFromBannerAdIdModelMap ${e.message}")
            }
            adFinishListener?.adException()
        }

    }
}
