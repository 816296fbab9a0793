package app.ads

import android.view.View
import android.widget.FrameLayout

/** The ad container helpers the screens' ad callbacks use. */
object AdsUtils {
    /** The parts joined in order. */
    @JvmStatic
    fun concat(vararg parts: String?): String = ads.AdsUtils.concat(*parts)

    /**
     * After a native ad's load: the container shows when an ad was placed in it, and is hidden
     * when it stayed empty.
     */
    @JvmStatic
    fun showNativeAd(container: FrameLayout) {
        container.visibility = if (container.childCount > 0) View.VISIBLE else View.GONE
    }
}
