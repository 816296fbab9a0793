package app.ext.views

import android.view.View

/** Shows the view when visible holds, else removes it from the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
