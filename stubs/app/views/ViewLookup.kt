// Stand-in for androidx.viewbinding.ViewBindings.findChildViewById under another name (viewbinding
// is not on the class path): the same lookup as J4.a_2.e.
package app.views

import android.view.View

object ViewLookup {
    @JvmStatic
    fun findChildView(id: Int, rootView: View): View? = J4.a_2.e(id, rootView)
}
