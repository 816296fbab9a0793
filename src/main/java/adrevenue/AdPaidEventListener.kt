package adrevenue

/** The rewarded ads' paid-event listener, under the name the rewarded-interstitial callbacks use. */
typealias AdPaidEventListener = paidevent.AdPaidEventListener
