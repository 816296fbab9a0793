/*
 * Reacts to the full-screen lifecycle events of a rewarded ad and reports each one to
 * AdConfig.eventLogger. The mode picks which holder supplies the shared state: 0 reads and clears
 * RewardedAdLoader.rewardedAd under the "ads_reward" tag, and any other value uses
 * RewardAdManager.currentAd under "ads_reward_int". Showing sets AdSessionState.sessionClosed to
 * false. Dismissal or a failed show sets it back to true and drops the held ad, so the next show
 * needs a new load. The AdFinishListener learns the outcome, and with finishOnFail a failed show
 * starts a preload.
 */
package ads.reward

import adsettings.AdConfig
import adstate.AdSessionState
import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import rewardads.RewardAdManager

/**
 * Callers attach it as the ad's fullScreenContentCallback just before show. It keeps no state of
 * its own beyond its constructor values, so every method reads the static holder at the time of
 * the call.
 */
class RewardFullScreenCallback(
    private val mode: Int,
    private val activity: Activity,
    private val listener: AdFinishListener,
    private val actName: String,
    private val finishOnFail: Boolean
) : FullScreenContentCallback() {

    /**
     * Clicks are only logged. The ad unit and adapter name come from the held ad, so both are
     * logged as null if that ad has already been cleared.
     */
    override fun onAdClicked() {
        when (mode) {

            0 -> {
                super.onAdClicked()

                AdConfig.eventLogger.invoke(
                    "ads_reward",
                    RewardedAdLoader.clickEvent,
                    actName,
                    RewardedAdLoader.rewardedAd?.adUnitId,
                    null,
                    RewardedAdLoader.rewardedAd?.responseInfo?.mediationAdapterClassName,
                    null
                )
            }

            else -> {
                super.onAdClicked()

                AdConfig.eventLogger.invoke(
                    "ads_reward_int",
                    RewardAdManager.clickEvent,
                    actName,
                    RewardAdManager.currentAd?.adUnitId,
                    null,
                    RewardAdManager.currentAd?.responseInfo?.mediationAdapterClassName,
                    null
                )
            }
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (mode) {

            0 -> {
                super.onAdDismissedFullScreenContent()

                // sessionClosed is set before the listener runs, so listener code already sees the
                // session as closed.
                AdSessionState.sessionClosed = true

                AdConfig.eventLogger.invoke(
                    "ads_reward",
                    RewardedAdLoader.dismissEvent,
                    actName,
                    RewardedAdLoader.rewardedAd?.adUnitId,
                    null,
                    RewardedAdLoader.rewardedAd?.responseInfo?.mediationAdapterClassName,
                    null
                )

                // The outcome depends on the holder's enabled flag: false reports adFinished and
                // true reports adSkipped.
                if (!RewardedAdLoader.enabled) {
                    listener.adFinished()
                } else {
                    listener.adSkipped()
                }

                // enabled is reset to true afterwards, so a later dismissal reports adSkipped
                // unless the flag is cleared again. The ad reference is dropped so that later show
                // paths find null and do not reuse it.
                RewardedAdLoader.enabled = true
                RewardedAdLoader.rewardedAd = null
            }

            else -> {
                // This branch mirrors mode 0 against RewardAdManager, so a change to one branch
                // normally needs the same change in the other.
                super.onAdDismissedFullScreenContent()

                AdSessionState.sessionClosed = true

                AdConfig.eventLogger.invoke(
                    "ads_reward_int",
                    RewardAdManager.dismissEvent,
                    actName,
                    RewardAdManager.currentAd?.adUnitId,
                    null,
                    RewardAdManager.currentAd?.responseInfo?.mediationAdapterClassName,
                    null
                )

                if (!RewardAdManager.enabled) {
                    listener.adFinished()
                } else {
                    listener.adSkipped()
                }

                RewardAdManager.enabled = true
                RewardAdManager.currentAd = null
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        when (mode) {

            0 -> {
                super.onAdFailedToShowFullScreenContent(error)

                // The listener hears of the failure first. The held ad is read for the log before
                // it is cleared below; reversing that order would log a null ad unit and adapter
                // name.
                listener.adFailed()

                AdConfig.eventLogger.invoke(
                    "ads_reward",
                    RewardedAdLoader.fetchEvent,
                    actName,
                    RewardedAdLoader.rewardedAd?.adUnitId,
                    null,
                    RewardedAdLoader.rewardedAd?.responseInfo?.mediationAdapterClassName,
                    error.code.toString()
                )

                AdSessionState.sessionClosed = true
                RewardedAdLoader.rewardedAd = null

                // With finishOnFail a new preload starts at once for the same activity and
                // actName. It passes true as the third argument and null as the listener, so this
                // listener hears nothing about the reload.
                if (finishOnFail) {
                    RewardedAdLoader.preloadRewardAd(
                        activity,
                        actName,
                        true,
                        null
                    )
                }
            }

            else -> {
                super.onAdFailedToShowFullScreenContent(error)

                listener.adFailed()

                AdConfig.eventLogger.invoke(
                    "ads_reward_int",
                    RewardAdManager.ftsEvent,
                    actName,
                    RewardAdManager.currentAd?.adUnitId,
                    null,
                    RewardAdManager.currentAd?.responseInfo?.mediationAdapterClassName,
                    error.code.toString()
                )

                AdSessionState.sessionClosed = true
                RewardAdManager.currentAd = null

                if (finishOnFail) {
                    RewardAdManager.preLoadRewardAd(
                        activity,
                        actName,
                        true,
                        null
                    )
                }
            }
        }
    }

    /**
     * Impressions are only logged; no state changes.
     */
    override fun onAdImpression() {
        when (mode) {

            0 -> {
                super.onAdImpression()

                AdConfig.eventLogger.invoke(
                    "ads_reward",
                    RewardedAdLoader.impressionEvent,
                    actName,
                    RewardedAdLoader.rewardedAd?.adUnitId,
                    null,
                    RewardedAdLoader.rewardedAd?.responseInfo?.mediationAdapterClassName,
                    null
                )
            }

            else -> {
                super.onAdImpression()

                AdConfig.eventLogger.invoke(
                    "ads_reward_int",
                    RewardAdManager.imprEvent,
                    actName,
                    RewardAdManager.currentAd?.adUnitId,
                    null,
                    RewardAdManager.currentAd?.responseInfo?.mediationAdapterClassName,
                    null
                )
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (mode) {

            0 -> {
                super.onAdShowedFullScreenContent()

                // The session is marked open while the ad is on screen; dismissal and a failed
                // show mark it closed again.
                AdSessionState.sessionClosed = false

                AdConfig.eventLogger.invoke(
                    "ads_reward",
                    RewardedAdLoader.showEvent,
                    actName,
                    RewardedAdLoader.rewardedAd?.adUnitId,
                    null,
                    RewardedAdLoader.rewardedAd?.responseInfo?.mediationAdapterClassName,
                    null
                )
            }

            else -> {
                super.onAdShowedFullScreenContent()

                AdSessionState.sessionClosed = false

                AdConfig.eventLogger.invoke(
                    "ads_reward_int",
                    RewardAdManager.showEvent,
                    actName,
                    RewardAdManager.currentAd?.adUnitId,
                    null,
                    RewardAdManager.currentAd?.responseInfo?.mediationAdapterClassName,
                    null
                )
            }
        }
    }
}
