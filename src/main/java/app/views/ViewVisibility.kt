package app.views

import android.view.View

/** Shows the view when show holds, else removes it from the layout. */
fun View.showIf(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}
