package dialogs

/** The rewarded ads' loading dialog, under the name RewardAdManager uses. */
typealias AdLoadingDialog = addialog.LoadingDialog
