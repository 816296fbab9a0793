/*
 * Static visibility setters; hide uses GONE, so the view takes no layout space.
 */
package viewext

import android.view.View

/** Shows and hides views. */
object ViewVisibility {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
