package app.calendar.prompt

import android.view.View
import app.events.ImageViewTarget

/**
 * Forwards a click on one of the three options to [ImageViewTarget].
 */
class OptionClickListener(
    private val owner: ImageViewTarget,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        // Mode 0 and 1 pick their own option, and any other value falls back to option 2.
        when (mode) {
            0 -> owner.selectOption(0)
            1 -> owner.selectOption(1)
            else -> owner.selectOption(2)
        }
    }
}
