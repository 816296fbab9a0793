package app.calendar.prompt

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.binding.DialogBinding
import app.data.AppDataStore
import app.extensions.formatMinutes
import base.BaseScreen
import com.ralrazo.event.planner.reminder.R

/**
 * The contacts' birthdays (type 1) or anniversaries (type 2) settings: whether they are added
 * automatically and up to three reminders (minutes before, -1 unset), each row opening the
 * reminder picker. OK saves them (SelectionClickListener 9) and hands the reminders to callback.
 */
class BirthdayDialog(val activity: BaseScreen, val type: Int, val callback: (ArrayList<Int>) -> Unit) {
    private val prefs = AppDataStore.config(activity).prefs
    private val stored = prefs.getString(if (type == 2) "anniversary_reminders" else "birthday_reminders", "")!!
        .split(",").mapNotNull { it.trim().toIntOrNull() }

    var addAutomatically =
        prefs.getBoolean(if (type == 2) "add_anniversaries_automatically" else "add_birthdays_automatically", false)
    var firstReminder = stored.getOrElse(0) { -1 }
    var secondReminder = stored.getOrElse(1) { -1 }
    var thirdReminder = stored.getOrElse(2) { -1 }
    val binding: DialogBinding
    val dialog: AlertDialog

    init {
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        fun row() = TextView(activity).apply { setPadding(pad, pad, pad, pad) }
        val first = row()
        val second = row()
        val third = row()
        val automatically = CheckBox(activity).apply {
            setText(R.string.add_automatically)
            isChecked = addAutomatically
            setOnCheckedChangeListener { _, checked -> addAutomatically = checked }
        }
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, 0)
            addView(automatically)
            addView(first)
            addView(second)
            addView(third)
        }
        binding = DialogBinding(root, first, second, third, null, null, null, null, 6)
        first.text = activity.formatMinutes(firstReminder, true)
        second.text = activity.formatMinutes(secondReminder, true)
        third.text = activity.formatMinutes(thirdReminder, true)
        // A row shows once the one above it is set, as ReminderTimeCallback reveals them.
        second.visibility = if (firstReminder != -1) View.VISIBLE else View.GONE
        third.visibility = if (secondReminder != -1) View.VISIBLE else View.GONE
        first.setOnClickListener(ReminderClickListener(this, binding, 0))
        second.setOnClickListener(ReminderClickListener(this, binding, 1))
        third.setOnClickListener(ReminderClickListener(this, binding, 2))
        dialog = AlertDialog.Builder(activity)
            .setView(root)
            .setPositiveButton(R.string.ok, SelectionClickListener(this, 9))
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}

// The same dialog under the names its reminder rows and the permission prompt use.
typealias ReminderOwner = BirthdayDialog
typealias DocumentSelector = BirthdayDialog
