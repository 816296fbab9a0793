package app.views

import android.view.View

/** Shows the view. */
fun View.beVisible() {
    visibility = View.VISIBLE
}
