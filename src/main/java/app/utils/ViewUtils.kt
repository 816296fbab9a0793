package app.utils

import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView

/** View helpers of the calendar views. */
object ViewUtils {
    /** Runs action once, just before view is next drawn. */
    @JvmStatic
    fun doOnPreDraw(view: View, action: () -> Any?) {
        OneShotPreDrawListener.add(view) { action() }
    }

    @JvmStatic
    fun isRecyclerEmpty(list: RecyclerView): Boolean = (list.adapter?.itemCount ?: 0) == 0

    @JvmStatic
    fun beVisibleIf(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
