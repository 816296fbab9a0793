/*
 * Holds process-wide ad state that screens share, and hands out ad unit ids. The renamed
 * properties are aliases: oldActName and nativeAdExtraActName both read and write actName, and
 * nativeAdExtraObject reads and writes adDataModel, so setting one changes the others. Every id
 * getter looks up its slot key in the private "ad_unit_ids" preferences and falls back to the key
 * itself when no entry is stored.
 */
package cache

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.selrabex.common.utilities.ads.model.AdDataModel

/**
 * The preloaded native ad and the screen it was loaded for, the ads waiting to be shown, and the
 * ad unit ids. An id is read from the "ad_unit_ids" preferences; unset, it is the slot's name.
 */
object AdCache {
    var adDataModel: AdDataModel? = null
    var actName: String? = null
    var cachedNativeAd: NativeAd? = null
    var cachedBannerAd: AdView? = null

    var oldActName: String?
        get() = actName
        set(value) { actName = value }
    var nativeAdExtraObject: AdDataModel?
        get() = adDataModel
        set(value) { adDataModel = value }
    var nativeAdExtraActName: String?
        get() = actName
        set(value) { actName = value }

    /**
     * The slot is also the default value, so bannerId with no stored entry returns "banner".
     */
    private fun id(context: Context, slot: String): String =
        context.getSharedPreferences("ad_unit_ids", Context.MODE_PRIVATE).getString(slot, slot) ?: slot

    fun openAdId(context: Context) = id(context, "open_ad")
    fun openAdBackId(context: Context) = id(context, "open_ad_back")
    fun bannerId(context: Context) = id(context, "banner")
    fun bannerBackId(context: Context) = id(context, "banner_back")
    fun secondBannerId(context: Context) = id(context, "banner_2")
    fun secondBannerBackId(context: Context) = id(context, "banner_2_back")
    fun thirdBannerId(context: Context) = id(context, "banner_3")
    fun fourthBannerId(context: Context) = id(context, "banner_4")
    fun nativeId(context: Context) = id(context, "native")
    fun nativeBackId(context: Context) = id(context, "native_back")
    fun secondNativeId(context: Context) = id(context, "native_2")
    fun thirdNativeId(context: Context) = id(context, "native_3")
    fun thirdNativeBackId(context: Context) = id(context, "native_3_back")
    fun fourthNativeId(context: Context) = id(context, "native_4")
    fun interstitialId(context: Context) = id(context, "interstitial")
    fun interstitialBackId(context: Context) = id(context, "interstitial_back")
    fun secondInterstitialId(context: Context) = id(context, "interstitial_2")
    fun secondInterstitialBackId(context: Context) = id(context, "interstitial_2_back")
    fun thirdInterstitialId(context: Context) = id(context, "interstitial_3")

    /**
     * A screen's back press runs onBack (AndroidX's OnBackPressedDispatcher.addCallback): the
     * language screen's and the splash's handlers.
     */
    @JvmStatic
    fun attach(owner: ComponentActivity, onBack: (Any?) -> Any?) {
        // The callback is tied to owner's lifecycle, so it is removed when the activity is
        // destroyed. onBack receives the OnBackPressedCallback itself as its argument, and while
        // that callback is enabled, default back handling does not run.
        owner.onBackPressedDispatcher.addCallback(owner) { onBack(this) }
    }

    /**
     * Registers the same back handler as attach and loads no ad.
     */
    @JvmStatic
    fun preload(owner: ComponentActivity, onBack: (Any?) -> Any?) = attach(owner, onBack)
}
