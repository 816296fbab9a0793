package app.animations

import android.view.View

/** Small view animations. */
object ViewAnimations {
    /** Fades the view in, from invisible or gone. */
    @JvmStatic
    fun show(view: View) {
        if (view.visibility == View.VISIBLE && view.alpha == 1f) return
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(150L).start()
    }
}
