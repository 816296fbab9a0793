// Stand-in for a library's swipe-to-dismiss update listener (MultiAnimatorListener kind 0): each
// frame sets the view's height to the animated value.
package app.animation

import android.animation.ValueAnimator
import android.view.ViewGroup

class ExpandUpdateListener(
    private val state: ExpandState,
    private val kind: Int,
    private val layoutParams: ViewGroup.LayoutParams
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        layoutParams.height = animation.animatedValue as Int
        state.view.layoutParams = layoutParams
    }
}
