/*
 * Routes a dialog cancel to the owner given at construction, with mode deciding which type owner
 * is cast to; a mismatched mode throws ClassCastException. Modes 0 and 5 dismiss the owner's
 * dialog if one is held. Modes 1 and 2 report the cancel to the callback as (false, 0). Mode 3
 * runs an optional handler, mode 4 calls i(false), and any other mode cancels K_2.
 */
package app.dialog

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import app.calendar.prompt.CalendarPromptDialog
import app.widget.WidgetDialog
import com.facebook.internal.K_2
import com.google.android.gms.internal.ads.sl

class DialogCancelListener(val owner: Any, val mode: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface?) {
        when (mode) {
            0 -> {
                val widgetDialog = owner as WidgetDialog
                val dialog = widgetDialog.dialog as AlertDialog?
                if (dialog != null) {
                    dialog.dismiss()
                }
                (widgetDialog.onCancel as () -> Unit).invoke()
            }
            1 -> {
                val colorPickerDialog = owner as ColorPickerDialog
                (colorPickerDialog.callback as (Boolean, Int) -> Unit).invoke(false, 0)
            }
            2 -> {
                val promptDialog = owner as CalendarPromptDialog
                (promptDialog.callback as (Boolean, Int) -> Unit).invoke(false, 0)
            }
            3 -> {
                val cancelDialog = owner as CancelCallbackDialog
                cancelDialog.onCancel?.invoke()
            }
            4 -> {
                val adsOwner = owner as sl
                adsOwner.i(false)
            }
            5 -> {
                val resultDialog = owner as ResultDialog
                // The empty result is reported before the null check, so the listener hears the
                // cancel even when no dialog is held.
                resultDialog.listener.onResult("", 0, false)
                val edt = resultDialog.dialog ?: return
                edt.dismiss()
            }
            else -> {
                val webDialog = owner as K_2
                webDialog.cancel()
            }
        }
    }
}
