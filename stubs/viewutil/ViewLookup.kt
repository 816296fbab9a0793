// Stand-in for androidx.viewbinding.ViewBindings.findChildViewById under another name, id first
// (viewbinding is not on the class path).
package viewutil

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewLookup {
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)
}
