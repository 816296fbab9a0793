// AndroidX Window's insets lookup from API 30 under the name BannerAdHelper uses: the current
// window metrics' insets.
package windowinsets

import android.app.Activity
import androidx.core.view.WindowInsetsCompat

object WindowInsetsHelper {
    @JvmStatic
    fun computeWindowInsets(activity: Activity): WindowInsetsCompat =
        WindowInsetsCompat.toWindowInsetsCompat(activity.windowManager.currentWindowMetrics.windowInsets)
}
