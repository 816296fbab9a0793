package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.calendar.prompt.SelectionClickListener
import app.ui.callbacks.MultiActionListener
import app.ui.callbacks2.ActionDispatcher
import com.ralrazo.event.planner.reminder.R

/**
 * Asks for a period as a number of days, weeks or months (kind 1), or for a reminder's custom
 * interval in minutes, hours or days (kind 13), showing seconds to start with; OK
 * (SelectionClickListener of the same kind) hands callback the period in seconds, closes the
 * keyboard and the dialog; ActionDispatcher 7 (kind 13) or MultiActionListener 9 readies it.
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
        val builder = AlertDialog.Builder(activity)
            .setPositiveButton(R.string.ok, SelectionClickListener(this, kind))
            .setNegativeButton(R.string.cancel, null)
        val ready: (AlertDialog) -> Unit =
            if (kind == 13) { shown -> ActionDispatcher(this, 7).invoke(shown) } else { shown -> MultiActionListener(this, 9).invoke(shown) }
        SettingsHelper.setupDialog(activity, binding().root, builder, callback = ready)
    }
}
