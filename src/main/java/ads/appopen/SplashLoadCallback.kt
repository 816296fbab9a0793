/*
 * Receives a splash load result for its SplashAppOpenAd. Success stores the ad and timestamp,
 * reports loadEvent, attaches a paid-event listener and calls adLoaded; failure reports ftlEvent
 * with the error code, then retries or calls adFailed.
 */
package ads.appopen

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import config.AdConfig
import utils.AdsUtils

class SplashLoadCallback(private val owner: SplashAppOpenAd,
    private val source: String, private val activity: Activity,
    private val listener: AdFinishListener?,
    private val adId: String,
    private val retryOnFail: Boolean
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Cleared first so the retry below passes the isLoading guard in loadSplashOpenAd.
        owner.isLoading = false
        val msg = "app_open_splash :  onAdFailedToLoad: ${loadAdError.message}"
        if (AdConfig.debugLog){
            Log.d("AdLibrary", msg)
        }
        AdConfig.eventTracker.invoke("ads_appopen_spl", owner.ftlEvent, source, adId, "", null, loadAdError.code.toString())

        // The retry passes false for isFirst: a failed first load starts one back load whose
        // callback has retryOnFail false, so its failure calls adFailed instead of retrying again.
        if (AdConfig.retryEnabled && retryOnFail) owner.loadSplashOpenAd(activity, source, false, listener) else listener?.adFailed()
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        owner.appOpenAd = ad
        owner.isLoading = false
        // Uses the same clock as isAdValid, so the 14,400,000 ms validity window starts here.
        owner.loadTime = AdsUtils.currentTimeMillis()
        AdConfig.eventTracker.invoke("ads_appopen_spl", owner.loadEvent, source, ad.adUnitId, "", ad.responseInfo.mediationAdapterClassName, null)
        val openAd = owner.appOpenAd!!
        openAd.setOnPaidEventListener(
            AdCallbackAdapter(
                "ads_appopen_spl", activity, openAd, 0
            )
        )
        listener?.adLoaded()
        if (AdConfig.debugLog){
            Log.d("AdLibrary", "app_open_splash :  onAdLoaded.")
        }
    }
}
