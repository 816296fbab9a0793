/*
 * Click listener for one of an event screen's three reminder slots. The index fixed at
 * construction picks which stored reminder minutes seed the picker. A ReminderIconUpdater built
 * with the same slot number receives the result.
 */
package app.ui.callbacks

import android.view.View
import app.binding.EventActivityBinding
import com.ralrazo.event.planner.reminder.activities.EventActivity

class EventReminderClickListener(
    val activity: EventActivity,
    val target: EventActivityBinding,
    val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Index 0 and 1 map to the first two slots. Any other value, including a negative one,
        // falls to the third slot.
        when (index) {
            0 -> {
                activity.showReminderPicker(
                    activity.reminder1Minutes,
                    ReminderIconUpdater(activity, target, 0)
                )
            }

            1 -> {
                activity.showReminderPicker(
                    activity.reminder2Minutes,
                    ReminderIconUpdater(activity, target, 1)
                )
            }

            else -> {
                activity.showReminderPicker(
                    activity.reminder3Minutes,
                    ReminderIconUpdater(activity, target, 2)
                )
            }
        }
    }
}
