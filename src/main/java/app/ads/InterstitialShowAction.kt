/*
 * Serves as the load callback that showInterstitialIfReady passes. When a load finishes, it asks
 * the shared AdModuleController to show the interstitial with the same key and flags that the load
 * used. The skip callback goes into the finish listener as both the not-shown handler and the
 * load-success handler, and also into an AdSessionHandler.
 */
package app.ads

import android.app.Activity
import app.ui.callbacks.AdSessionHandler
import com.selrabex.common.utilities.ads.AdModuleController
import launcher.AdLauncher
import launcher.AdLauncherBase

// Load callback that shows the interstitial whatever the load result was.
class InterstitialShowAction(
        private val activity: Activity,
        private val actName: String,
        private val keyForAdId: String,
        private val allowDismiss: Boolean,
        private val showLoader: Boolean,
        private val preloadOnly: Boolean,
        private val isRewardFlow: Boolean,
        private val skipCallback: () -> Unit,
        adLauncher: AdLauncher
    ) : (Boolean) -> Unit {

        /**
         * Stored under its base type AdLauncherBase, which is the form handed to AdSessionHandler.
         */
        private val adLauncher: AdLauncherBase = adLauncher

        override fun invoke(showAd: Boolean) {
            // isRewardFlow is passed as dailogueNotRequired, and showInterstitialIfReady always
            // sets it to true.
            AdModuleController.with().showInterstitialAd(
                activity = activity,
                actName = actName,
                keyForAdIDFromInterstitialAdIdModelMap = keyForAdId,
                isProductionMode = allowDismiss,
                isNeedToReloadAd = showLoader,
                isCached = preloadOnly,
                dailogueNotRequired = isRewardFlow,
                adFinishListener = InterstitialAdCallback(
                    onAdNotShown = skipCallback,
                    adLauncher = AdSessionHandler(activity, adLauncher, skipCallback, 7),
                    onLoadSuccessNoOp = skipCallback
                )
            )
        }
    }
