// Stand-in for AndroidX's soft-keyboard request posted to a focused view (as the app names it).
package focus

import android.view.View
import android.view.inputmethod.InputMethodManager

class FocusTask(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        val imm = view.context.getSystemService(InputMethodManager::class.java) ?: return
        imm.showSoftInput(view, 0)
    }
}
