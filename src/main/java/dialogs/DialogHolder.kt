package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.ralrazo.event.planner.reminder.R
import databinding.TextInputEditBinding
import keyboard.KeyboardUtils
import utils.SettingsHelper

/**
 * Asks for a custom repeat interval (the reminder picker's custom entry) as a number of days,
 * weeks, months or years; OK hands callback the interval in seconds, closes the keyboard and the
 * dialog.
 * A month counts 2,592,001 s, one more than 30 days, so that "every month" and "every 30 days"
 * stay apart.
 */
class DialogHolder(val activity: Activity, val callback: (Int) -> Unit) {
    val bindingLazy: Lazy<TextInputEditBinding> = lazy(LazyThreadSafetyMode.NONE) { TextInputEditBinding(activity) }
    var dialog: AlertDialog? = null

    // A value picker's state (ActionDispatcher 5): the first change may clear the dimming behind
    // the dialog, and each change goes to listener.
    var undimOnChange = false
    var isUndimmed = false
    var listener: Any? = null

    init {
        val binding = bindingLazy.value
        binding.show(0)
        val alert = AlertDialog.Builder(activity)
            .setView(binding.root)
            .setPositiveButton(R.string.ok) { _, _ -> confirm() }
            .setNegativeButton(R.string.cancel, null)
            .show()
        dialog = alert
        KeyboardUtils.showKeyboard(alert, binding.dialogCustomRepeatIntervalValue)
    }

    /** The typed number times the chosen unit: a blank field is 0, e.g. 2 days give 172,800. */
    fun seconds(): Int {
        val binding = bindingLazy.value
        val value = binding.dialogCustomRepeatIntervalValue.text.toString().trim()
        val multiplier = when (binding.intervalUnitGroup.checkedRadioButtonId) {
            R.id.unit_weeks -> 604_800
            R.id.unit_months -> 2_592_001
            R.id.unit_years -> 31_536_000
            else -> 86_400
        }
        return (if (value.isNotEmpty()) value else "0").toInt() * multiplier
    }

    fun confirm() {
        callback(seconds())
        SettingsHelper.hideKeyboard(activity)
        dialog?.dismiss()
    }
}
