/*
 * Fills in the calendar row of an event screen. It shows the calendar's display name, sets the
 * name's bottom padding from a dimension resource and clears the holder's vertical padding. It
 * then shows or hides the three color views according to hasColor and, only when hasColor is true,
 * passes colorValue to the activity.
 */
package app.ui.callbacks

import app.binding.EventBinding
import app.calendar.events.CalendarInfo
import app.ext.views.setVisible
import com.ralrazo.event.planner.reminder.activities.EventActivity

class EventColorBinder(
    val binding: EventBinding,
    val hasColor: Boolean,
    val activity: EventActivity,
    val colorValue: Int,
    val item: CalendarInfo,
) : Runnable {

    override fun run() {
        binding.calendarName.text = item.displayName
        val mPaddingTopFix = binding.calendarName.paddingTop
        binding.calendarName.setPadding(binding.calendarName.paddingLeft, mPaddingTopFix, binding.calendarName.paddingRight, binding.calendarName.resources.getDimension(2131166923).toInt())
        binding.calendarHolder.setPadding(binding.calendarHolder.paddingLeft, 0, binding.calendarHolder.paddingRight, 0)
        binding.eventColorImage.setVisible(hasColor)
        binding.eventColorHolder.setVisible(hasColor)
        binding.eventColorDivider.setVisible(hasColor)
        if (hasColor) {
            activity.updateCalendarColor(colorValue)
        }
    }
}
