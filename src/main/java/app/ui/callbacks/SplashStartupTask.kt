package app.ui.callbacks

import app.ads.initAdConfig
import app.ads.loadInterstitialAd2
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.SplashScreenActivity

/**
 * RefreshTask's kind 3 (the splash calls it as RefreshTask(this, 3)): startup once consent is
 * settled. Kept apart from RefreshTask, which the main build needs while the splash is out.
 * It sets up the ad ids, starts the progress ticker (SwitchRunnable kind 0, which moves on by
 * itself after 100 ticks), lets the minimum delay pass (SplashFlowHandler flow 0) and loads the
 * splash interstitial; once it has loaded, SplashScreenCallback(0) marks the ad ready, so the
 * continue text shows. Without an ad the ticker moves on to the next screen.
 */
class SplashStartupTask(val activity: SplashScreenActivity, val kind: Int) : Runnable {
    override fun run() {
        initAdConfig(activity)
        activity.handler.postDelayed(activity.timeoutRunnable, activity.delayMillis)
        activity.handler.postDelayed({ SplashFlowHandler(activity, 0).invoke(true) }, MIN_DELAY_MILLIS)
        if (activity.splashAdManager.splashInterstitialEnabled) {
            loadInterstitialAd2(
                activity,
                activity.getString(R.string.screen_splash),
                activity.getString(R.string.splash_open),
                false,
                false,
                true
            ) { loaded -> if (loaded) SplashScreenCallback(activity, 0).invoke() }
        }
    }

    companion object {
        /** The least time the splash shows before the continue text may appear. */
        const val MIN_DELAY_MILLIS = 2000L
    }
}
