package app.ui.callbacks

import ads.reward.RewardedAdLoader
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardItem
import rewardads.RewardAdManager

/**
 * Kind 0 pads a screen's root view by the system bars. Kind 2 keeps a loaded native ad for the
 * screens that show it. Kinds 3 and 27 mark the reward of a
 * rewarded ad (3) or a rewarded interstitial (27) as earned.
 */
class NativeAdLoadedCallback(private val kind: Int) : OnApplyWindowInsetsListener,
    OnUserEarnedRewardListener, NativeAd.OnNativeAdLoadedListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // The full-screen callbacks read enabled == false as "earned".
        if (kind == 3) RewardedAdLoader.enabled = false else RewardAdManager.enabled = false
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        ads.nativead.loadedNativeAd = nativeAd
    }
}
