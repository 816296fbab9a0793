package fragments

import androidx.fragment.app.Fragment

/** A fragment whose content scrolls in a MyScrollView and that follows its scroll position. */
abstract class ScrollableFragment : Fragment() {
    abstract fun onScrollChanged(y: Int)
}
