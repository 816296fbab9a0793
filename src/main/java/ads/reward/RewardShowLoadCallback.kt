/*
 * Handles a rewarded ad load started for immediate display. On success it stores the ad, clears
 * RewardedAdLoader.loading, logs the load and attaches a paid-event listener, without showing the
 * ad or notifying the listener. On failure it either retries through loadRewardAd or takes down
 * the loading dialog and timer and reports adFailed.
 */
package ads.reward

import adsettings.AdConfig
import android.app.Activity
import android.app.Dialog
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import paidevent.AdPaidEventListener

class RewardShowLoadCallback(
    private val actName: String,
    private val adUnitId: String,
    private val showAfterFail: Boolean,
    private val activity: Activity,
    private val finishOnFail: Boolean,
    private val dialog: Dialog?,
    private val listener: AdFinishListener
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)

        RewardedAdLoader.rewardedAd = null

        AdConfig.eventLogger.invoke(
            "ads_reward",
            RewardedAdLoader.ftlEvent,
            actName,
            adUnitId,
            null,
            null,
            error.code.toString()
        )

        RewardedAdLoader.loading = false

        if (AdConfig.reloadOnFail && showAfterFail) {
            // The retry reuses the same dialog and listener and returns early, so the dialog and
            // timer stay up while the next load runs.
            RewardedAdLoader.loadRewardAd(
                activity,
                actName,
                finishOnFail,
                false,
                dialog,
                listener,
                false
            )
            return
        }

        if (!activity.isDestroyed && !activity.isFinishing) {
            // The dismiss listener is removed first, so this dismissal does not run the dismiss
            // callback attached to the dialog.
            RewardedAdLoader.dialog?.setOnDismissListener(null)
            RewardedAdLoader.dialog?.dismiss()
            RewardedAdLoader.dialogActive = false
            RewardedAdLoader.dialog = null
        }

        // The timer is cleaned up whatever state the activity is in, unlike the dialog cleanup
        // above.
        RewardedAdLoader.timer?.cancel()
        RewardedAdLoader.timer = null
        RewardedAdLoader.timerRunning = false

        listener.adFailed()
    }

    override fun onAdLoaded(ad: RewardedAd) {
        super.onAdLoaded(ad)

        RewardedAdLoader.loading = false
        RewardedAdLoader.rewardedAd = ad

        AdConfig.eventLogger.invoke(
            "ads_reward",
            RewardedAdLoader.loadEvent,
            actName,
            ad.adUnitId,
            null,
            ad.responseInfo.mediationAdapterClassName,
            null
        )

        RewardedAdLoader.rewardedAd!!.setOnPaidEventListener(
            AdPaidEventListener(activity, RewardedAdLoader.rewardedAd!!, 4)
        )
    }
}
