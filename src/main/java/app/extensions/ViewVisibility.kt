package app.extensions

import android.view.View

/** Shows the view. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Hides the view, keeping no space for it. */
fun View.hide() {
    visibility = View.GONE
}
