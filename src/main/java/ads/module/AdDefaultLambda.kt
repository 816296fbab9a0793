/*
 * A parameterless function object whose result depends on kind: 0 builds a new AdModuleController,
 * 2 clears BannerAdLoader.lastAdView, and every other kind just returns Unit. The companion holds
 * one shared instance for each kind from 0 to 5.
 */
package ads.module

import ads.banner.BannerAdLoader
import com.selrabex.common.utilities.ads.AdModuleController

internal class AdDefaultLambda(private val kind: Int) : () -> Any {

    override fun invoke(): Any =
        when (this.kind) {
            0 -> AdModuleController()
            2 -> {
                BannerAdLoader.lastAdView = null
                Unit
            }
            else -> Unit
        }

    companion object {
        val CONTROLLER_FACTORY = AdDefaultLambda(0)
        val NOOP_FIRST = AdDefaultLambda(1)
        val CLEAR_AD_TOKEN = AdDefaultLambda(2)
        val NOOP_SECOND = AdDefaultLambda(3)
        val NOOP_THIRD = AdDefaultLambda(4)
        val INSTANCE = AdDefaultLambda(5)
    }
}
