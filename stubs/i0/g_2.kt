// Stand-in for AndroidX core's ListViewAutoScrollHelper as the obfuscated code names it: q while
// animating, b the ramped scroller, o a restart request, p a pending touch cancel, d the target
// view, s the list scrolled, e() whether it can still scroll.
package i0

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ListView

class g_2(@JvmField val s: ListView) {
    @JvmField var q = false
    @JvmField var o = false
    @JvmField var p = false
    @JvmField val d: View = s
    @JvmField val b = ClampedScroller()

    fun e(): Boolean = s.canScrollList(if (b.d > 0) 1 else -1)

    /** Ramps the scroll speed up from e and down from g (i ms), scrolling d pixels per ms at full speed. */
    class ClampedScroller {
        @JvmField var e = 0L
        @JvmField var f = 0L
        @JvmField var g = -1L
        @JvmField var h = 0f
        @JvmField var i = 500
        @JvmField var d = 0f
        @JvmField var rampUp = 500

        fun a(now: Long): Float {
            if (now < e) return 0f
            return if (g < 0 || now < g) {
                ((now - e).toFloat() / rampUp).coerceIn(0f, 1f) * 0.5f
            } else {
                val rampDown = ((now - g).toFloat() / i).coerceIn(0f, 1f)
                (1 - h) + h * (1 - rampDown) - 0.5f
            }
        }

        fun now() = AnimationUtils.currentAnimationTimeMillis()
    }
}
