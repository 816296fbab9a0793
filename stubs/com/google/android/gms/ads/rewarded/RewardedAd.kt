// Stand-in for Google Mobile Ads RewardedAd: loads without network; show() grants a reward item
// before dismissing.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.StandIn

class RewardItem(val amount: Int, val type: String)

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

class RewardedAd private constructor(adUnitId: String) : FullScreenAd(adUnitId) {
    /**
     * Every show grants a fixed 1 "reward" here; the SDK grants the ad unit's configured reward,
     * and only when earned.
     */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
        present { listener.onUserEarnedReward(RewardItem(1, "reward")) }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) =
            StandIn.load(adUnitId, callback) { RewardedAd(it) }
    }
}
