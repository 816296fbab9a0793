/*
 * Receives full-screen events for an app open ad and routes each one by a mode fixed at
 * construction: NORMAL serves an AppOpenAdManager with an Activity, SPLASH serves a
 * SplashAppOpenAd with a source string. The owner and extra fields are stored as Any and cast back
 * in every handler, so the constructor's pairing must hold. NORMAL events go to
 * AdSessionState.eventLogger, and after dismissal or a failure to show the manager's ad may be
 * cleared and reloaded. SPLASH events go to AdConfig.eventTracker under the event names the splash
 * object set when it started loading, with no reload. Dismissal and failure both end by calling
 * listener.adFinished.
 */
package ads.appopen

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.selrabex.common.utilities.ads.all_ads.app_open.AppOpenAdManager
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import config.AdConfig
import tracking.AdSessionState

class AppOpenFullScreenCallback : FullScreenContentCallback {

    private val listener: AdFinishListener
    /**
     * Holds either the AppOpenAdManager or the SplashAppOpenAd, matching mode; every handler casts
     * it without a type check.
     */
    private val owner: Any
    /**
     * The Activity in NORMAL mode, used for logging and for the reload; the source label in SPLASH
     * mode, passed to every tracker event.
     */
    private val extra: Any

    private enum class Mode { NORMAL, SPLASH }

    private val mode: Mode

    /**
     * Every NORMAL handler reads the manager's current appOpenAd for its ids, so the manager must
     * still hold the shown ad when events arrive.
     */
    constructor(manager: AppOpenAdManager, listener: AdFinishListener, activity: Activity) {
        this.mode = Mode.NORMAL
        this.owner = manager
        this.listener = listener
        this.extra = activity
    }

    constructor(splash: SplashAppOpenAd, source: String, listener: AdFinishListener) {

        this.mode = Mode.SPLASH
        this.owner = splash
        this.listener = listener
        this.extra = source
    }

    override fun onAdDismissedFullScreenContent() {
        when (mode) {
            Mode.NORMAL -> {
                val m = owner as AppOpenAdManager
                // Captured before the field is cleared so the dismiss event can still report the
                // ad unit id and mediation adapter.
                val dismissedAd = m.appOpenAd
                m.appOpenAd = null
                // The showing flag is reset before the listener runs and before the next load is
                // requested.
                m.setShowingAd(false)

                val msg = "${m.TAG} onAdDismissedFullScreenContent."
                if (AdConfig.debugLog){
                    Log.d("AdLibrary", msg)
                }

                listener.adFinished()
                AdSessionState.eventLogger.logEvent(
                    m.ADS_APPOPEN, m.DISMISS, extra as Activity,
                    dismissedAd?.adUnitId, dismissedAd?.responseInfo?.mediationAdapterClassName, null
                )
                // Requests a fresh ad right after dismissal; extra can be passed here because the
                // cast in the logging call above smart-casts the private field to Activity.
                m.loadOpenAd(extra)
            }
            Mode.SPLASH -> {
                val s = owner as SplashAppOpenAd
                val msgs = "app_open_splash :  onAdDismissedFullScreenContent."
                if (AdConfig.debugLog){
                    Log.d("AdLibrary", msgs)
                }
                // Tracked before appOpenAd is nulled on the next line, since the event reads the
                // ad unit id and adapter name from it.
                AdConfig.eventTracker.invoke("ads_appopen_spl", s.dismissEvent, extra as String, s.appOpenAd?.adUnitId, "", s.appOpenAd?.responseInfo?.mediationAdapterClassName, null)
                s.appOpenAd = null
                listener.adFinished()
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(e: AdError) {
        when (mode) {
            Mode.NORMAL -> {
                val m = owner as AppOpenAdManager
                m.setShowingAd(false)
                val msg = "${m.TAG} onAdFailedToShowFullScreenContent: ${e.message}"
                if (AdConfig.debugLog){
                    Log.d("AdLibrary", msg)
                }
                listener.adFinished()
                // Logged while appOpenAd is still set, so the failed ad's ids and the error code
                // are reported before the conditional below may clear it.
                AdSessionState.eventLogger.logEvent(
                    m.ADS_APPOPEN, m.FAIL_TO_SHOW, extra as Activity,
                    m.appOpenAd?.adUnitId, m.appOpenAd?.responseInfo?.mediationAdapterClassName, e.code.toString()
                )
                // Code 3 keeps the current ad
                if (e.code != 3) { m.appOpenAd = null; m.loadOpenAd(extra) }
            }
            Mode.SPLASH -> {
                val s = owner as SplashAppOpenAd
                // Read before the possible clear below, so the failure event still carries the ad
                // unit id and adapter name.
                val mediationAdapter = s.appOpenAd?.adUnitId
                val mediationAdapterName = s.appOpenAd?.responseInfo?.mediationAdapterClassName

                // Code 3 keeps the current ad
                if (e.code != 3) { s.appOpenAd = null }
                val msgs = "app_open_splash :  onAdFailedToShowFullScreenContent: ${e.message}"
                if (AdConfig.debugLog){
                    Log.d("AdLibrary", msgs)
                }
                // A show failure is reported under firstShowEvent, which the splash loader sets to
                // f_fts or b_fts; unlike NORMAL mode, no reload follows.
                AdConfig.eventTracker.invoke("ads_appopen_spl", s.firstShowEvent, extra as String, mediationAdapter, "", mediationAdapterName, e.code.toString())
                listener.adFinished()
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (mode) {
            Mode.NORMAL -> {
                val m = owner as AppOpenAdManager
                val msg = "${m.TAG} onAdShowedFullScreenContent."
                if (AdConfig.debugLog){
                    Log.d("AdLibrary", msg)
                }
                // Showing only reports; it leaves appOpenAd in place so later impression, click
                // and dismiss events can still read its ids.
                AdSessionState.eventLogger.logEvent(
                    m.ADS_APPOPEN, m.SHOW, extra as Activity,
                    m.appOpenAd?.adUnitId, m.appOpenAd?.responseInfo?.mediationAdapterClassName, null
                )
            }
            Mode.SPLASH -> {
                val s = owner as SplashAppOpenAd
                AdConfig.eventTracker.invoke("ads_appopen_spl", s.showEvent, extra as String, s.appOpenAd?.adUnitId, "", s.appOpenAd?.responseInfo?.mediationAdapterClassName, null)
                val msgs = "app_open_splash :  onAdShowedFullScreenContent."
                if (AdConfig.debugLog){
                    Log.d("AdLibrary", msgs)
                }
            }
        }
    }

    /**
     * Impressions and clicks run the base implementation first and then only report; neither
     * changes ad or loading state.
     */
    override fun onAdImpression() {
        when (mode) {
            Mode.NORMAL -> {
                super.onAdImpression()
                val m = owner as AppOpenAdManager
                AdSessionState.eventLogger.logEvent(
                    m.ADS_APPOPEN, m.IMPRESSION, extra as Activity,
                    m.appOpenAd?.adUnitId, m.appOpenAd?.responseInfo?.mediationAdapterClassName, null
                )
            }
            Mode.SPLASH -> {
                super.onAdImpression()
                val s = owner as SplashAppOpenAd
                AdConfig.eventTracker.invoke("ads_appopen_spl", s.impressionEvent, extra as String, s.appOpenAd?.adUnitId, "", s.appOpenAd?.responseInfo?.mediationAdapterClassName, null)
            }
        }
    }

    override fun onAdClicked() {
        when (mode) {
            Mode.NORMAL -> {
                super.onAdClicked()
                val m = owner as AppOpenAdManager
                AdSessionState.eventLogger.logEvent(
                    m.ADS_APPOPEN, m.CLICK, extra as Activity,
                    m.appOpenAd?.adUnitId, m.appOpenAd?.responseInfo?.mediationAdapterClassName, null
                )
            }
            Mode.SPLASH -> {
                super.onAdClicked()
                val s = owner as SplashAppOpenAd
                AdConfig.eventTracker.invoke("ads_appopen_spl", s.clickEvent, extra as String, s.appOpenAd?.adUnitId, "", s.appOpenAd?.responseInfo?.mediationAdapterClassName, null)
            }
        }
    }
}
