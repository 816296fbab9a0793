// Stand-in for a library sheet fragment whose helper is created once its view is pending
// (app.io.TaskRunnable kind 22).
package fragment

import android.view.View

class SheetFragment(private val createHelper: (View) -> Any) {
    var pendingView: View? = null
    var helper: Any? = null

    fun requireHelper(): Any = helper ?: createHelper(pendingView!!).also { helper = it }
}
