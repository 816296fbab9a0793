package app.ui.callbacks

import ads.reward.RewardedAdLoader
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import rewardads.RewardAdManager

/**
 * The ad kinds of this callback: 3 and 27 mark the reward of a rewarded ad (3) or a rewarded
 * interstitial (27) as earned.
 */
class NativeAdLoadedCallback(private val kind: Int) : OnUserEarnedRewardListener {

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // The full-screen callbacks read enabled == false as "earned".
        if (kind == 3) RewardedAdLoader.enabled = false else RewardAdManager.enabled = false
    }
}
