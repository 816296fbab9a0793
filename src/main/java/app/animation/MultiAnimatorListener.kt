/*
 * Reacts to animator lifecycle events for many different targets, with kind deciding how target is
 * cast and what is done to it. Each instance is attached as an animator's listener, so that
 * animator's start, cancel and end events drive these methods. Only kind 9 acts on cancel and only
 * kind 8 acts on start, while every kind acts on end. The cast in each branch throws
 * ClassCastException if target does not have the type its kind expects.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import appcompat.ActionBarOverlayLayout
import app.events.MultiPurposeHolder
import callbacks.AnimationCallback
import behavior.HideBottomViewOnScrollBehavior
import behavior.ExpandableTransformationBehavior
import listeners.ListenerHolder
import progress.ProgressHolder
import scrim.ScrimHolder
import sheet.ExpandableSheet

// Shared animator listener; kind selects what is done with target
class MultiAnimatorListener(
    val target: Any?,
    val kind: Int
) : AnimatorListenerAdapter() {

    /**
     * Cancel and end do the same reset for kind 9, so the state is cleared whether the animation
     * finishes or is interrupted. A cancelled animator also reports end, so the reset can run
     * twice, which leaves the same result. Other kinds fall back to the adapter's empty default.
     */
    override fun onAnimationCancel(animation: Animator?) {
        if (kind == 9) {
            val drawerArrowDrawable = target as ActionBarOverlayLayout
            drawerArrowDrawable.y = null
            drawerArrowDrawable.l = false
        } else {
            super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator?) {
        when (kind) {
            0 -> {
                val b = target as ExpandState
                var layoutParams = b.view.layoutParams
                val height = b.view.height

                // Starts a second animation from the view's current height down to 1 over
                // b.duration. The end listener receives the original layout params and height, so
                // a 240 px view animates 240 to 1 and its listener gets 240.
                val animator = ValueAnimator.ofInt(height, 1)
                animator.setDuration(b.duration).addListener(
                    ExpandEndListener(b, layoutParams, height)
                )

                animator.addUpdateListener(
                    ExpandUpdateListener(
                        b,
                        0,
                        layoutParams
                    )
                )
                animator.start()
            }

            1 -> {
                val expandableSheet = target as ExpandableSheet
                // prepare runs before the sheet's own animator is started, which chains that
                // animation to the end of this one.
                expandableSheet.prepare()
                expandableSheet.animator.start()
            }

            2 -> (target as ExpandableTransformationBehavior).b = null
            3 -> (target as ScrimHolder).animator = null
            // A null target is skipped by the safe call instead of throwing.
            4 -> (target as Runnable?)?.run()
            5 -> (target as AnimatorSet).start()
            6 -> {
                (target as ProgressHolder).complete()
                // The listener removes itself after complete, so a reused animator does not call
                // complete again on later runs.
                animation?.removeListener(this)
            }

            7 -> (target as HideBottomViewOnScrollBehavior).h = null
            8 -> {
                val holder = target as ListenerHolder
                // The loop runs over a copy, so callbacks that change holder.callbacks during
                // onEnd do not disturb it. Every element must be an AnimationCallback, or the cast
                // throws.
                val listeners = ArrayList(holder.callbacks)
                var size = listeners.size

                for (i in 0 until size) {
                    (listeners[i] as AnimationCallback).onEnd(holder)
                }
            }

            9 -> {
                val drawerArrowDrawable = target as ActionBarOverlayLayout
                drawerArrowDrawable.y = null
                drawerArrowDrawable.l = false
            }

            else -> {
                val multiPurposeHolder = target as MultiPurposeHolder
                // second is cleared only while it still refers to this animation, so an animator
                // stored there after this one started is not wiped.
                if (multiPurposeHolder.second == animation) {
                    multiPurposeHolder.second = null
                }
            }
        }
    }

    override fun onAnimationStart(animation: Animator?) {
        when (kind) {
            8 -> {
                val holder = target as ListenerHolder
                val listeners = ArrayList(holder.callbacks)
                val size = listeners.size

                for (i in 0 until size) {
                    (listeners[i] as AnimationCallback).onStart(holder)
                }
            }

            else -> super.onAnimationStart(animation)
        }
    }

}
