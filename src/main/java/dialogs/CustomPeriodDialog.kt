package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.ralrazo.event.planner.reminder.R
import keyboard.KeyboardUtils
import utils.SettingsHelper

/**
 * Asks for a period as a number of days, weeks or months, showing seconds to start with; OK hands
 * callback the period in seconds, closes the keyboard and the dialog.
 */
class CustomPeriodDialog(val activity: Activity, seconds: Int = 0, val callback: (Int) -> Unit) {
    val lazyBinding = lazy(LazyThreadSafetyMode.NONE) { CustomPeriodBinding(activity) }
    var dialog: AlertDialog? = null

    fun binding() = lazyBinding.value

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
        val multiplier = when (binding().periodUnitGroup.checkedRadioButtonId) {
            R.id.unit_days -> 86_400
            R.id.unit_weeks -> 604_800
            else -> 2_592_000
        }
        return (if (value.isNotEmpty()) value else "0").toInt() * multiplier
    }

    fun confirm() {
        callback(seconds())
        SettingsHelper.hideKeyboard(activity)
        dialog?.dismiss()
    }
}
