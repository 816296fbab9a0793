package ads.reward

/** The rewarded ad's wait timer, under the name RewardedAdLoader uses. */
typealias RewardCountdownTimer = RewardLoadTimer
