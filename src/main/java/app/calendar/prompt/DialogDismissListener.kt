/*
 * Reacts to a dialog closing by mode, casting target to what that mode needs. Mode 0 calls
 * selectOption(null) on an ImageViewTarget. Any other mode calls
 * setPreventOpenAdForSystemDialogAndShare on AdModuleController.with() and then finishes an
 * EnableCalendarHintActivity. A target of the wrong type for its mode throws ClassCastException.
 */
package app.calendar.prompt

import android.content.DialogInterface
import app.events.ImageViewTarget
import com.example.base_module.utils.guide.EnableCalendarHintActivity
import com.selrabex.common.utilities.ads.AdModuleController

/**
 * Dialog dismiss listener: clears the option selection or closes the calendar hint screen.
 */
class DialogDismissListener(
    private val target: Any,
    private val mode: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        when (mode) {
            0 -> (target as ImageViewTarget).selectOption(null)
            else -> {
                val activity = target as EnableCalendarHintActivity
                AdModuleController.with().setPreventOpenAdForSystemDialogAndShare()
                activity.finish()
            }
        }
    }
}
