// Stand-in for Google Mobile Ads AdSize: fixed and adaptive banner sizes in dp.
package com.google.android.gms.ads

import android.content.Context

/**
 * Adaptive heights here are 15% of the width kept within 50..90 dp (400 gives 60), unlike the
 * SDK's device-based heights.
 */
class AdSize(val width: Int, val height: Int) {
    fun getWidthInPixels(context: Context): Int = (width * context.resources.displayMetrics.density).toInt()
    fun getHeightInPixels(context: Context): Int = (height * context.resources.displayMetrics.density).toInt()

    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val LARGE_BANNER = AdSize(320, 100)
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)

        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, (width * 0.15f).toInt().coerceIn(50, 90))

        @JvmStatic
        fun getCurrentOrientationInlineAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, (width * 0.15f).toInt().coerceIn(50, 90))

        @JvmStatic
        fun getInlineAdaptiveBannerAdSize(width: Int, maxHeight: Int) = AdSize(width, maxHeight)
    }
}
