/*
 * Applies a reminder time chosen for one of an event's three reminder slots, picked by index: 0
 * for the first, 1 for the second and any other value for the third. Each branch stores the
 * minutes on the activity and passes showIf a condition on that slot's type button that holds only
 * when a reminder is set and a calendar is chosen. It then gives the button an add or delete icon
 * tinted with the primary color.
 */
package app.ui.callbacks

import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.EventActivity
import app.binding.EventBinding
import app.drawables.DrawableHelper
import app.theme.ThemeColors
import app.views.showIf

class ReminderIconUpdater(
    private val activity: EventActivity,
    private val binding: EventBinding,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (index) {
            0 -> {
                // The input must be an Int, or the cast throws. A value of -1 means no reminder,
                // so 30 with calendarId 5 makes the condition true, while -1 makes it false.
                val result = input as Int
                activity.reminder1Minutes = result
                val view = binding.eventReminder1Type
                view.showIf(activity.reminder1Minutes != -1 && activity.calendarId != 0)

                // The icon follows the slot's stored type, which this callback reads but never
                // changes: 0 gives the add icon and any other value gives the delete icon.
                val iconId = if (activity.reminder1Type == 0) {
                    R.drawable.ic_add_vector
                } else {
                    R.drawable.ic_delete_vector
                }

                val drawable = DrawableHelper.getColoredDrawable(activity.resources, iconId, ThemeColors.getPrimaryColor(activity))
                view.setImageDrawable(drawable)
            }

            1 -> {
                val result = input as Int
                activity.reminder2Minutes = result
                val view = binding.eventReminder2Type
                view.showIf(activity.reminder2Minutes != -1 && activity.calendarId != 0)

                val iconId = if (activity.reminder2Type == 0) {
                    R.drawable.ic_add_vector
                } else {
                    R.drawable.ic_delete_vector
                }

                val drawable = DrawableHelper.getColoredDrawable(activity.resources, iconId, ThemeColors.getPrimaryColor(activity))
                view.setImageDrawable(drawable)
            }
            else -> {
                val result = input as Int
                activity.reminder3Minutes = result
                val view = binding.eventReminder3Type
                view.showIf(activity.reminder3Minutes != -1 && activity.calendarId != 0)

                val iconId = if (activity.reminder3Type == 0) {
                    R.drawable.ic_add_vector
                } else {
                    R.drawable.ic_delete_vector
                }

                val drawable = DrawableHelper.getColoredDrawable(activity.resources, iconId, ThemeColors.getPrimaryColor(activity))
                view.setImageDrawable(drawable)
            }
        }
    }
}
