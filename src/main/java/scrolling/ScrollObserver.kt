package scrolling

import com.ralrazo.event.planner.reminder.views.MyScrollView

/** Told of each vertical scroll of a MyScrollView, with its new scroll position. */
interface ScrollObserver {
    fun onScrollChanged(scrollView: MyScrollView, y: Int)
}
