/*
 * Handles the result of an app open ad load for an AppOpenAdManager. Success stores the ad, clears
 * the loading flag, stamps loadTime, logs, and attaches a paid-event listener; failure logs the
 * error code and then either starts another load or clears the loading flag.
 */
package ads.appopen

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.selrabex.common.utilities.ads.all_ads.app_open.AppOpenAdManager
import config.AdConfig
import tracking.AdSessionState
import java.util.Date

class AppOpenLoadCallback(private val manager: AppOpenAdManager, private val activity: Activity,
    private val adId: String, private val retryOnFail: Boolean
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        val msg = "${manager.TAG} onAdFailedToLoad: ${loadAdError.message}"
        if (AdConfig.debugLog){
            Log.d("AdLibrary", msg)
        }
        AdSessionState.eventLogger.logEvent(
            manager.ADS_APPOPEN, manager.FAIL_TO_LOAD, activity, adId, null, loadAdError.code.toString()
        )

        // Retry loading if enabled
        if (AdConfig.retryEnabled && retryOnFail) {
            // On retry isLoadingAd is left set, since another load is already under way; the call
            // passes false as its second argument.
            manager.loadOpenAd(activity, false)
        } else {
            manager.isLoadingAd = false
        }
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        manager.appOpenAd = ad
        manager.isLoadingAd = false
        // Milliseconds since the epoch from Date, stored on the manager alongside the new ad.
        manager.loadTime = Date().time
        val msg = "${manager.TAG} onAdLoaded."
        if (AdConfig.debugLog){
            Log.d("AdLibrary", msg)
        }
        AdSessionState.eventLogger.logEvent(
            manager.ADS_APPOPEN, manager.LOAD, activity, ad.adUnitId, ad.responseInfo.mediationAdapterClassName, null
        )
        val adType = manager.ADS_APPOPEN
        // The ad was assigned at the start of this method, so the non-null assertion holds; the
        // paid-event adapter gets the ADS_APPOPEN type and 0.
        val openAd = manager.appOpenAd!!
        openAd.setOnPaidEventListener(AdCallbackAdapter(adType, activity, openAd, 0))
    }
}
