package extensions

import android.view.View

/** View helpers the app's code calls by name. */
object ViewUtils {
    /** Removes the view from the layout. */
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun beGone(view: View) = hide(view)

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }
}
