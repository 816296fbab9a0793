/*
 * Reacts to the end of an animation on a SwipeRefreshLayout, with the mode given at construction
 * choosing what follows. In mode 0, if d is set, it restarts B at full alpha, may ask the main
 * activity to refresh, and records v's top; otherwise it calls l(). Any other mode starts a new
 * 150 ms animation D on v. The start and repeat callbacks do nothing.
 */
package app.animation2

import android.view.animation.Animation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.callbacks.MainActivityCallback

class RefreshAnimationListener(val refreshLayout: SwipeRefreshLayout, val mode: Int) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        val refreshLayout = refreshLayout
        when (mode) {
            0 -> {
                if (refreshLayout.d) {
                    refreshLayout.B.setAlpha(255)
                    refreshLayout.B.start()
                    // The refresh runs only when G is also set and c is non-null, and c must be a
                    // MainActivityCallback or the cast throws ClassCastException.
                    if (refreshLayout.G) {
                        val listener = refreshLayout.c
                        if (listener != null) {
                            (listener as MainActivityCallback).activity.refresh(true)
                        }
                    }
                    refreshLayout.p = refreshLayout.v.getTop()
                } else {
                    refreshLayout.l()
                }
            }
            else -> {
                // Start the scale-down animation without a listener
                refreshLayout.D = InterstitialAdCallback(refreshLayout, 1)
                refreshLayout.D.setDuration(150L)
                val circleView = refreshLayout.v
                circleView.animationListener = null
                // v's running animation is cleared before D starts, so D takes its place.
                circleView.clearAnimation()
                refreshLayout.v.startAnimation(refreshLayout.D)
            }
        }
    }

    private fun animateReset(at: Animation?) {}

    private fun animateStart(at: Animation?) {}
    private fun animateRepeat(at: Animation?) {}
    private fun animateEnd(at: Animation?) {}
}
