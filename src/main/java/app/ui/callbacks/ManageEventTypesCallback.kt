/*
 * One-argument callback whose three modes chain together on the event type screen. The default
 * mode checks its argument's type and reloads the event types. The loaded list arrives in mode 1,
 * which builds an EventTypeAdapter and installs it on the list view. That adapter's item callback
 * is mode 0, which opens the event type dialog for the clicked type.
 */
package app.ui.callbacks

import com.ralrazo.event.planner.reminder.activities.ManageEventTypesActivity
import com.example.base_module.views.MyRecyclerView
import app.eventtypes.EventTypeAdapter
import app.extensions.CalendarExtensions
import app.models.EventType
import kotlin.jvm.internal.Lambda

class ManageEventTypesCallback(
    private val activity: ManageEventTypesActivity,
    private val mode: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val eventType = p1 as EventType
                activity.showEventTypeDialog(eventType)
                Unit
            }
            1 -> {
                val eventTypes = p1 as ArrayList<EventType>
                val eventTypesList: MyRecyclerView = activity.binding.manageEventTypesList
                // The adapter gets mode 0 of this same class as its per-item callback.
                val adapter = EventTypeAdapter(
                    activity,
                    eventTypes,
                    activity,
                    eventTypesList,
                    ManageEventTypesCallback(activity, 0),
                )
                // Each reload builds a new adapter and replaces the previous one.
                activity.binding.manageEventTypesList.setAdapter(adapter)
                Unit
            }
            else -> {
                // The argument is otherwise unused, but it must be a non-null EventType; null or
                // any other value makes this cast throw.
                p1 as EventType
                CalendarExtensions.getEventsHelper(activity)
                    .getEventTypes(false, activity, ManageEventTypesCallback(activity, 1))
                Unit
            }
        }
    }
}
