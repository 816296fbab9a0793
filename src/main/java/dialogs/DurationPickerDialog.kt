package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.ralrazo.event.planner.reminder.R
import keyboard.KeyboardUtils
import utils.SettingsHelper

/**
 * Asks for a duration as a number of minutes, hours or days, showing seconds to start with; OK
 * hands callback the duration in seconds (the settings screen's default duration and past events).
 */
class DurationPickerDialog(val activity: Activity, seconds: Int = 0, val callback: (Int) -> Any?) {
    val binding = DurationBinding(activity)
    var dialog: AlertDialog? = null

    init {
        binding.show(seconds)
        val alert = AlertDialog.Builder(activity)
            .setView(binding.root)
            .setPositiveButton(R.string.ok) { _, _ -> confirm() }
            .setNegativeButton(R.string.cancel, null)
            .show()
        dialog = alert
        KeyboardUtils.showKeyboard(alert, binding.valueField)
    }

    /** The typed number times the chosen unit: a blank field is 0, e.g. 2 hours give 7,200. */
    fun seconds(): Int {
        val value = binding.valueField.text.toString().trim()
        val multiplier = binding.units.firstOrNull { it.first == binding.unitGroup.checkedRadioButtonId }?.third ?: 60
        return (value.toIntOrNull() ?: 0) * multiplier
    }

    fun confirm() {
        callback(seconds())
        SettingsHelper.hideKeyboard(activity)
        dialog?.dismiss()
    }
}
