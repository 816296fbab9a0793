package layouts

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ads.NativeAdHolder

/**
 * Builds the layout a native ad is shown in: inflates it, lets the screen style its views
 * (styler gets the NativeAdHolder) and returns the root for the ad module.
 */
object AdLayoutFactory {
    @JvmStatic
    fun create(context: Context, styler: (NativeAdHolder) -> Any?): ConstraintLayout {
        val holder = NativeAdHolder.inflate(LayoutInflater.from(context))
        styler(holder)
        return holder.root
    }
}
