// AndroidX Window's bounds calculation for API 28 under the name BannerAdHelper uses: the default
// display's rectangle.
package windowlayout

import android.app.Activity
import android.graphics.Rect

object WindowBoundsHelper {
    @JvmStatic
    fun computeBoundsApi28(activity: Activity): Rect {
        val rect = Rect()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getRectSize(rect)
        return rect
    }
}
