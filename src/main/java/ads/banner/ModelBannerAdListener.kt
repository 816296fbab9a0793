/*
 * Handles Google Mobile Ads callbacks for a banner tied to an AdDataModel at a list position
 * instead of a container, and logs each event through AdConfig.analyticsLogger as the
 * container-based listener does. Results go back through the onLoaded and onFailed callbacks,
 * which receive the model and the position. Before either callback runs, the AdView is stored in
 * the model with setMAdView. A failed load either retries through
 * BannerAdHelper.loadInlineBannerAd or reports the failure. No view hierarchy is changed here.
 */
package ads.banner

import android.app.Activity
import ads.config.AdConfig
import ads.module.AdDefaultLambda
import ads.session.AdSessionState
import app.galranex.BannerAdUtils
import com.facebook.appevents.g_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import com.selrabex.common.utilities.ads.model.AdDataModel

class ModelBannerAdListener(
    private val adView: AdView,
    private val screenName: String,
    private val loadedEvent: String,
    private val adSource: String,
    private val activity: Activity,
    private val onLoaded: ((AdDataModel?, Int) -> Unit)?,
    private val dataModel: AdDataModel?,
    private val position: Int,
    private val finishListener: AdFinishListener?,
    private val failedEvent: String,
    private val interstitialEnabled: Boolean,
    private val adKey: String,
    private val showOnLoad: Boolean,
    private val layoutId: Int?,
    private val onFailed: ((AdDataModel?, Int) -> Unit)?,
    private val clickEvent: String,
    private val impressionEvent: String,
    private val closedEvent: String,
    private val openedEvent: String,
    ) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        AdConfig.analyticsLogger(
            screenName, clickEvent, adSource,
            adView.adUnitId, "",
            adView.responseInfo?.mediationAdapterClassName, null
        )
    }

    override fun onAdClosed() {
        super.onAdClosed()
        AdSessionState.sessionClosed = true
        AdConfig.analyticsLogger(
            screenName, closedEvent, adSource,
            adView.adUnitId, "",
            adView.responseInfo?.mediationAdapterClassName, null
        )
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        AdConfig.analyticsLogger(
            screenName, failedEvent, adSource,
            adView.adUnitId, "",
            null, error.code.toString()
        )
        // On retry the same model, position and callbacks are passed on, onLoaded as onClickRating
        // and onFailed as btnClick, so the new load reports back to the same caller.
        if (AdConfig.legacyEnabled&&interstitialEnabled) {
            BannerAdHelper.loadInlineBannerAd(
                activity = activity,
                isFirstAd = false,
                actName = adSource,
                keyForAdIDFromBannerAdIdModelMap = adKey,
                networkRequired = showOnLoad,
                adFinishListener = finishListener,
                list = dataModel,
                parentPos = position,
                maxHeight = layoutId,
                onClickRating = onLoaded,
                btnClick = onFailed
            )
        } else {
            // On failure finishListener hears first and onFailed second, the reverse of the load
            // path.
            finishListener?.adFailed()
            if (onFailed != null) {
                // The AdView that failed is still stored in the model, so onFailed can reach it; a
                // null dataModel reaches the callback as null.
                dataModel?.setMAdView(adView)
                onFailed.invoke(dataModel, position)
            }
        }
    }


    override fun onAdImpression() {
        super.onAdImpression()
        AdConfig.analyticsLogger(
            screenName, impressionEvent, adSource,
            adView.adUnitId, "",
            adView.responseInfo?.mediationAdapterClassName, null
        )
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        g_2.t(adView)
        AdConfig.analyticsLogger(
            screenName, loadedEvent, adSource,
            adView.adUnitId, "",
            adView.responseInfo?.mediationAdapterClassName, null
        )
        // The paid-event listener is set with the NOOP_SECOND default callback.
        BannerAdUtils.setPaidEventListener(activity, adView, AdDefaultLambda.NOOP_SECOND, screenName)
        // The model receives the AdView before onLoaded runs, so the callback can read it from the
        // model; with no callback the model is left unchanged.
        if (onLoaded != null) {
            dataModel?.setMAdView(adView)
            onLoaded.invoke(dataModel, position)
        }
        finishListener?.adLoaded()
    }

    override fun onAdOpened() {
        super.onAdOpened()
        AdConfig.analyticsLogger(
            screenName, openedEvent, adSource,
            adView.adUnitId, "",
            adView.responseInfo?.mediationAdapterClassName, null
        )
    }
}
