package views

import android.view.View

/** View visibility helpers. */
object ViewExtensions {

    /** Gone when the condition holds, visible otherwise. */
    @JvmStatic
    fun beGoneIf(view: View, gone: Boolean) {
        view.visibility = if (gone) View.GONE else View.VISIBLE
    }
}
