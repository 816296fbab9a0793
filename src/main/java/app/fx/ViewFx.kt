package app.fx

import android.view.View

/**
 * Small view animations.
 */
object ViewFx {
    /** Shows the view, fading it in from transparent. */
    @JvmStatic
    fun fadeIn(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(300L).start()
    }
}
