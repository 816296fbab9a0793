/*
 * A countdown that waits up to waitTime for an ad and then shows it through AdModuleController.
 * Each one-second tick checks whether the interstitial for interId, or the splash open ad, is
 * ready, and if so finishes early. onFinish then shows that ad type with adCallback. For any other
 * adType, the first tick finishes at once and adCallback.adFinished() is posted after a further
 * waitTime delay.
 */
package ads.module

import android.app.Activity
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import ads.interstitial.InterstitialAdHelper
import com.example.demoapp.R
import com.selrabex.common.utilities.ads.AdModuleController
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener

internal class AdWaitTimer(
    private val waitTime: Long,
    private val adType: Int,
    private val activity: Activity,
    private val interId: String,
    private val modules: AdModuleController,
    private val unitKey: String,
    private val adCallback: AdFinishListener,
) : CountDownTimer(waitTime, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        if (adType == activity.resources.getInteger(R.integer.ad_type_interstitial)) {
            if (InterstitialAdHelper.isAdLoaded(interId)) {
                // cancel() comes before onFinish() so the countdown does not call onFinish a
                // second time when it runs out.
                cancel()
                onFinish()
            }
        } else if (adType == activity.resources.getInteger(R.integer.ad_type_open_ad)) {
            if (modules.isSplashOpenAdAvailable()) {
                cancel()
                onFinish()
            }
        } else {
            cancel()
            onFinish()
        }
    }

    override fun onFinish() {
        if (adType == activity.resources.getInteger(R.integer.ad_type_interstitial)) {
            modules.showInterstitialAd(
                activity = activity,
                actName = unitKey,
                keyForAdIDFromInterstitialAdIdModelMap = interId,
                isProductionMode = true,
                isNeedToReloadAd = true,
                adFinishListener = adCallback,
            )
        } else if (adType == activity.resources.getInteger(R.integer.ad_type_open_ad)) {
            modules.showSplashOpenAd(
                activity = activity,
                isProductionMode = true,
                actName = unitKey,
                openAdFinishCallback = adCallback,
            )
        } else {
            // myLooper()!! throws if the current thread has no Looper.
            Handler(Looper.myLooper()!!).postDelayed({
                adCallback.adFinished()
            }, waitTime)
        }
    }
}
