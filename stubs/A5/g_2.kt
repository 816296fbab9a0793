// Stand-in for Material BottomSheetBehavior's settling tracker as the obfuscated code names it: b
// while its runnable is posted, e the behavior, c the target state, a(state) posts it again.
package A5

import android.view.View
import androidx.core.view.ViewCompat

class g_2(@JvmField val e: Any?, private val view: View?) {
    @JvmField var b = false
    @JvmField var c = 0
    private var runnable: Runnable? = null

    fun a(state: Int) {
        c = state
        val task = runnable ?: return
        if (view != null && !b) {
            ViewCompat.postOnAnimation(view, task)
            b = true
        }
    }

    fun bind(task: Runnable) {
        runnable = task
    }
}
