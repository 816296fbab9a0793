// Stand-in for a library's swipe-to-dismiss end listener (MultiAnimatorListener kind 0): once the
// view has collapsed, its original height is put back.
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup

class ExpandEndListener(
    private val state: ExpandState,
    private val layoutParams: ViewGroup.LayoutParams,
    private val height: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        layoutParams.height = height
        state.view.layoutParams = layoutParams
    }
}
