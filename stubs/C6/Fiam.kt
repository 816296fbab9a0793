// Stand-in for Firebase In-App Messaging's display helpers as the obfuscated code names them: the
// window insets of an activity (i_2), the swipe-to-dismiss touch listeners (s_2 full width, h_2
// in a window it moves) and the slide-in animation's end (c_2).
package C6

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

/** What a swipe-dismissed message calls. */
interface DismissCallbacks {
    fun onDismiss(view: View)
}

object i_2 {
    /** The part of the activity's window the system bars cover, per side. */
    @JvmStatic
    fun a(activity: Activity): Rect {
        val rect = Rect()
        val decor = activity.window?.decorView ?: return rect
        val visible = Rect()
        decor.getWindowVisibleDisplayFrame(visible)
        rect.top = visible.top
        rect.left = visible.left
        rect.right = (decor.width - visible.right).coerceAtLeast(0)
        rect.bottom = (decor.height - visible.bottom).coerceAtLeast(0)
        return rect
    }
}

/** Dismisses the view when it is swiped sideways past half its width. */
open class s_2(@JvmField val view: View, @JvmField val callbacks: Any?) : View.OnTouchListener {
    private var downX = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.rawX
            MotionEvent.ACTION_MOVE -> moved(event.rawX - downX)
            MotionEvent.ACTION_UP -> {
                if (Math.abs(event.rawX - downX) > view.width / 2) {
                    (callbacks as? DismissCallbacks)?.onDismiss(view)
                } else {
                    moved(0f)
                }
            }
        }
        return true
    }

    open fun moved(dx: Float) {
        view.translationX = dx
    }
}

/** The same in a window of its own: the window moves with the swipe. */
class h_2(
    view: View,
    callbacks: Any?,
    @JvmField val params: WindowManager.LayoutParams,
    @JvmField val manager: WindowManager,
    @JvmField val popup: Any?,
) : s_2(view, callbacks) {
    override fun moved(dx: Float) {
        params.x = dx.toInt()
        manager.updateViewLayout(view, params)
    }
}

/** Once the card is in place it slides to its resting position and shows. */
class c_2(@JvmField val view: View, @JvmField val listener: Any?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.alpha = 1f
        view.animate().translationY(0f).setListener(null)
    }
}
