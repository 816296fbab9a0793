package ads.banner

import app.functions.ActionCallback
import base.NoResult
import kotlin.jvm.internal.Lambda

/**
 * Both variants do the same thing. They clear AdCallbackAdapter.currentAd only when clearAd is
 * true.
 */
class AdCacheReset(val clearAd: Boolean, val variant: Int) : Lambda<Any>(0),
    ActionCallback {
    override fun invoke(): Any {
        val obj = NoResult.INSTANCE
        when (variant) {
            0 -> if (clearAd) {
                AdCallbackAdapter.currentAd = null
            }

            else -> if (clearAd) {
                AdCallbackAdapter.currentAd = null
            }
        }
        return obj
    }
}
