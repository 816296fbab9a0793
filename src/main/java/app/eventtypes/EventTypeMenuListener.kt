/*
 * Makes the tapped row's event type the only selection. It then runs a CalendarTask for it, or
 * calls VoidCallback in mode 1, which calls deleteSelected, and reports every click as handled.
 */
package app.eventtypes

import android.view.MenuItem
import android.widget.PopupMenu
import app.models.EventType
import app.ui.callbacks.CalendarTask
import com.ralrazo.event.planner.reminder.R

/**
 * Handles the popup menu of a single event type row.
 */
class EventTypeMenuListener(
    val eventType: EventType,
    val owner: EventTypeAdapter
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Throws if the event type has no id.
        val id = eventType.id!!.toInt()
        when (item.itemId) {
            R.id.cab_hide -> {
                owner.selected.clear(); owner.selected.add(id)
                CalendarTask(owner, 9, eventType).invoke()
            }
            R.id.cab_delete -> {
                owner.selected.clear(); owner.selected.add(id)
                VoidCallback(owner, 1).invoke()
            }
        }
        return true
    }
}
