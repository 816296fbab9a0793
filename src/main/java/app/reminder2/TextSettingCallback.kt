/*
 * Writes a picked value as text into one field of a ReminderFragment: target 0 sets selectedHour,
 * 1 sets selectedMinute, and any other target sets todayLabel.
 */
package app.reminder2

import reminders.ReminderFragment
import app.picker.ValueCallback

class TextSettingCallback(
    val from: ReminderFragment,
    val target: Int
) : ValueCallback{
    override fun onValue(v: Any) {
        when (target) {
            0 -> {
                from.selectedHour =
                    v.toString()
            }

            1 -> {
                from.selectedMinute =
                    v.toString()
            }

            else -> {
                from.todayLabel =
                    v.toString()
            }
        }
    }
}
