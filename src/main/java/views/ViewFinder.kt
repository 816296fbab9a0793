package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * ViewBindings.findChildViewById with the id first.
 */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)
}
