package ads.banner

import app.functions.ActionCallback
import kotlin.jvm.internal.Lambda

/**
 * Both variants do the same thing. They clear BannerAdLoader.lastAdView only when clearAd is
 * true.
 */
class AdCacheReset(val clearAd: Boolean, val variant: Int) : Lambda<Any>(0),
    ActionCallback {
    override fun invoke(): Any {
        val obj = Unit
        when (variant) {
            0 -> if (clearAd) {
                BannerAdLoader.lastAdView = null
            }

            else -> if (clearAd) {
                BannerAdLoader.lastAdView = null
            }
        }
        return obj
    }
}
