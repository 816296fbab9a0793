// AppCompat's tooltip support under the names BannerAdUtils uses: the platform call from API 26
// (TooltipApi26) and, below it, a helper that shows the text on a long click of its anchor.
package tooltip

import android.view.View
import android.widget.Toast

object TooltipApi26 {
    @JvmStatic
    fun setTooltipText(view: View, text: CharSequence?) {
        view.tooltipText = text
    }
}

class TooltipHelper(val anchor: View, private val text: CharSequence?) {
    private var toast: Toast? = null

    init {
        anchor.setOnLongClickListener {
            active?.hide()
            toast = Toast.makeText(anchor.context, text, Toast.LENGTH_SHORT).also { it.show() }
            active = this
            true
        }
    }

    fun hide() {
        toast?.cancel()
        toast = null
        if (active === this) active = null
    }

    companion object {
        private var pendingHelper: TooltipHelper? = null

        /** A helper waiting to show (none is ever queued here). */
        val pending: TooltipHelper?
            get() = pendingHelper

        @JvmStatic
        fun setPending(helper: TooltipHelper?) {
            pendingHelper = helper
        }

        @JvmStatic
        var active: TooltipHelper? = null
    }
}
