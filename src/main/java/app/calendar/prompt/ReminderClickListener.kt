/*
 * Handles clicks on three reminder rows chosen by id: row 0 first runs the activity's reminder
 * permission check with a follow-up callback, and rows 1 and others open the picker for the second
 * and third reminder.
 */
package app.calendar.prompt

import android.view.View
import app.binding.DialogBinding
import app.helpers.showReminderPickerDialog

class ReminderClickListener(val view: ReminderOwner, val binding: DialogBinding, val id: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when(id) {
      0 -> {
        view.activity.checkReminderPermission(ReminderTimeCallback(view, binding, 1))
      }
      1 -> {
        view.activity.showReminderPickerDialog(view.secondReminder, callback = ReminderTimeCallback(view, binding, 2))
      }
      else -> {
        view.activity.showReminderPickerDialog(view.thirdReminder, callback = ReminderTimeCallback(view, binding, 3))
      }
    }
  }
}
