package callbacks

/** The loading dialog's cancel listener (kind 2: rewarded interstitial), under the name RewardAdManager uses. */
typealias BannerAdListener = app.ui4.DialogCancelListener
