package ads.reward

/** The loading dialog's dismiss listener, under the name RewardedAdLoader uses. */
typealias DismissListenerAdapter = DialogDismissListener
