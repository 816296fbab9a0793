package views

import android.view.View

/** View visibility helpers. */
object ViewExtensions {

    /** Gone when the condition holds, visible otherwise. */
    @JvmStatic
    fun beGoneIf(view: View, gone: Boolean) {
        view.visibility = if (gone) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE

    @JvmStatic
    fun beVisible(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Runs callback once, after the view's next layout. */
    @JvmStatic
    fun onGlobalLayout(view: View, callback: () -> Any?) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                callback()
            }
        })
    }

    @JvmStatic
    fun hideView(view: View) {
        view.visibility = View.GONE
    }
}
