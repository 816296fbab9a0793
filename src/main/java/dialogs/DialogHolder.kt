package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.calendar.prompt.SelectionClickListener
import app.ui.callbacks.MultiActionListener
import com.ralrazo.event.planner.reminder.R
import databinding.TextInputEditBinding

/**
 * Asks for a custom repeat interval (the reminder picker's custom entry) as a number of days,
 * weeks, months or years; OK (SelectionClickListener 0) hands callback the interval in seconds,
 * closes the keyboard and the dialog; MultiActionListener 8 readies the shown dialog.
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
        val builder = AlertDialog.Builder(activity)
            .setPositiveButton(R.string.ok, SelectionClickListener(this, 0))
            .setNegativeButton(R.string.cancel, null)
        SettingsHelper.setupDialog(activity, binding.root, builder, callback = { MultiActionListener(this, 8).invoke(it) })
    }
}
