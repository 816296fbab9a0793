package ads.module

import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener

/** Used for the open ad on resume when the application has set no listener of its own. */
class DefaultAdFinishListener : AdFinishListener
