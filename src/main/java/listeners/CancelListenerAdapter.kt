package listeners

/** The loading dialog's cancel listener (kind 1: rewarded ad), under the name RewardedAdLoader uses. */
typealias CancelListenerAdapter = app.ui4.DialogCancelListener
