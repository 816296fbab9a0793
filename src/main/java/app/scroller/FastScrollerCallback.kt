package app.scroller

import androidx.recyclerview.widget.RecyclerView
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller

/**
 * The fast scroller's watch on its list's data (kind 0): when the items change, the hand-kept
 * offset starts again from the top and the handle returns there.
 */
class FastScrollerCallback(val scroller: RecyclerViewFastScroller, val kind: Int) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        scroller.x = 0
        scroller.e(0f)
    }
}
