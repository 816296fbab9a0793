package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.ralrazo.event.planner.reminder.R
import keyboard.KeyboardUtils
import utils.SettingsHelper

/**
 * Asks for a period as a number of days, weeks or months (kind 1), or for a reminder's custom
 * interval in minutes, hours or days (kind 13), showing seconds to start with; OK hands callback
 * the period in seconds, closes the keyboard and the dialog.
 */
class CustomPeriodDialog(val activity: Activity, seconds: Int = 0, val callback: (Int) -> Unit, val kind: Int = 1) {
    val lazyBinding = lazy(LazyThreadSafetyMode.NONE) { CustomPeriodBinding(activity, kind) }
    var dialog: AlertDialog? = null

    fun binding() = lazyBinding.value

    // The views under the names the first commit's dialog listeners read.
    fun periodBinding() = binding()
    val views get() = binding()
    val binding get() = binding()

    init {
        binding().show(seconds)
        val alert = AlertDialog.Builder(activity)
            .setView(binding().root)
            .setPositiveButton(R.string.ok) { _, _ -> confirm() }
            .setNegativeButton(R.string.cancel, null)
            .show()
        dialog = alert
        KeyboardUtils.showKeyboard(alert, binding().dialogCustomPeriodValue)
    }

    /** The typed number times the chosen unit: a blank field is 0, e.g. 2 weeks give 1,209,600. */
    fun seconds(): Int {
        val value = binding().dialogCustomPeriodValue.text.toString().trim()
        val checked = binding().periodUnitGroup.checkedRadioButtonId
        val multiplier = binding().units.firstOrNull { it.first == checked }?.third ?: binding().units.last().third
        return (if (value.isNotEmpty()) value else "0").toInt() * multiplier
    }

    fun confirm() {
        callback(seconds())
        SettingsHelper.hideKeyboard(activity)
        dialog?.dismiss()
    }
}
