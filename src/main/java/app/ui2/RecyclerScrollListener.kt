/*
 * Reports vertical scroll changes of a list to its owning screen, using the list's own computed
 * offset.
 */
package app.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerScrollListener(
    val recyclerView: RecyclerView,
    val owner: AppScreen,
) : View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // The view's scroll arguments are ignored. For example, offsets 120 then 180 yield
        // onScrollChanged(180, 120).
        val scrollY = recyclerView.computeVerticalScrollOffset()
        owner.onScrollChanged(scrollY, owner.lastScrollY)
        owner.lastScrollY = scrollY
    }
}
