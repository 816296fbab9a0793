/*
 * Static forwarders that expose the package-level ad functions as AdLoaderKt members. Each method
 * passes its arguments unchanged, in the same order, to the matching top-level function.
 */
package app.ads

import android.app.Activity
import app.ui2.AppScreen
import launcher.AdLauncher

/** The ad wrappers of AdLoader.kt under the object name their callers use (AdLoaderKt.x). */
object AdLoaderKt {
    @JvmStatic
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
    ) = app.ads.showInterstitialAdWithListeners(
        screen, adUnitId, keyForAd, allowDismiss, preloadOnly,
        onAdNotShown, onAdOpenCallback, onInterstitialAdShowCallback, mask
    )

    /** The main menu's form of showInterstitialIfReady. */
    @JvmStatic
    fun showInterstitial(
        activity: Activity,
        adUnitId: String,
        preloadOnly: Boolean,
        onAdNotShown: () -> Unit,
        adLauncher: AdLauncher
    ) = showInterstitialIfReady(activity, adUnitId, preloadOnly, onAdNotShown, adLauncher)
}
