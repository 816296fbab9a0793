package holders

import android.view.View

/**
 * A layout's root with the binding of its content; kind tells which layout it holds (2: the call
 * popup, whose content is a QuoteBinding).
 */
class ViewBindingHolder(val root: View, val kind: Int, val quote: Any) {
    /** The pair as the popup's dismiss click reads it: the root first, the content's binding second. */
    val first: View get() = root
    val second: Any get() = quote
}
