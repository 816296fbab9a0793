// AndroidX Transition's view-alpha access under the name BannerAdUtils uses: the transition alpha
// from API 29, the view's alpha before it.
package viewutils

import android.os.Build
import android.view.View

object ViewAlphaApi {
    @JvmStatic
    fun getAlpha(view: View): Float = if (Build.VERSION.SDK_INT >= 29) view.transitionAlpha else view.alpha

    @JvmStatic
    fun setAlpha(view: View, alpha: Float) {
        if (Build.VERSION.SDK_INT >= 29) view.transitionAlpha = alpha else view.alpha = alpha
    }
}
