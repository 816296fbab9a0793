package app.views

import android.view.View

/** The end of a fade-out: the faded view leaves the layout. */
fun View.finishFadeOut() {
    visibility = View.GONE
}

/** The end of a fade-in: the view stands fully shown. */
fun View.finishFadeIn() {
    alpha = 1f
    visibility = View.VISIBLE
}
