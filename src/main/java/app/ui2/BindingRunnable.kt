/*
 * Runnable that changes views on a ProgressBinding: MODE_HIDE makes the no-internet card
 * invisible, and any other mode value, not only MODE_SHOW, shows the main group.
 */
package app.ui2

import android.view.View
import app.binding.ProgressBinding
import app.extensions.show

class BindingRunnable(
    val binding: ProgressBinding,
    val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            MODE_HIDE -> {
                binding.cvNoInternet.setVisibility(View.INVISIBLE)
            }
            else -> {
                binding.mainGroup.show()
            }
        }
    }

    companion object {
        const val MODE_HIDE = 0
        const val MODE_SHOW = 1
    }
}
