/*
 * Receives results for the dialog's three reminder slots, chosen by id: ids 0, 2 and 3 store a
 * converted value on the owner and show its formatted text, and id 1 opens either the first slot's
 * picker or a selector dialog.
 */
package app.calendar.prompt

import app.binding.DialogBinding
import app.dialogs.DifficultySelectorDialogView
import app.extensions.formatMinutes
import app.helpers.showReminderPickerDialog
import app.ui.callbacks.SwitchLambda
import app.viewutils.show

class ReminderTimeCallback(val view: ReminderOwner, val binding: DialogBinding, val id: Int) : Function1<Any?, Unit> {
  override fun invoke(p1: Any?): Unit {
    when(id) {
      0 -> {
        var minutes = (p1 as Number).toInt()
        // Values other than -1 and 0 are divided by 60, so 600 becomes 10, while -1 and 0 stay
        // unchanged.
        if(minutes != -1 && minutes != 0) minutes /= 60
        view.firstReminder = minutes

        binding.time1Text.text = view.activity.formatMinutes(minutes, true)
        // The next reminder row becomes visible only once this slot is set, meaning not -1.
        if(view.firstReminder != -1) binding.setReminders2.show()
      }
      1 -> {
        val isCustom = p1 as Boolean
        // p1 comes from the permission check and picks the picker or the selector dialog.
        if(isCustom) {
          view.activity.showReminderPickerDialog(view.firstReminder, callback = ReminderTimeCallback(view, binding, 0))
        } else {
          DifficultySelectorDialogView(view.activity, 2131951840, SwitchLambda(view, 12))
        }
      }
      2 -> {
        var minutes = (p1 as Number).toInt()
        if(minutes != -1 && minutes != 0) minutes /= 60
        view.secondReminder = minutes

        binding.setReminders2.text = view.activity.formatMinutes(minutes, true)
        if(view.secondReminder != -1) binding.setReminders3.show()
      }
      else -> {
        var minutes = (p1 as Number).toInt()
        if(minutes != -1 && minutes != 0) minutes /= 60
        view.thirdReminder = minutes
        binding.setReminders3.text = view.activity.formatMinutes(minutes, true)
      }
    }
    return Unit
  }
}
