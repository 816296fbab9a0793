/*
 * Holds the views of one event type row, looked up by id from root once at construction. bind only
 * casts the given view, so it must be this layout's FrameLayout root.
 */
package app.backup

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralrazo.event.planner.reminder.R

/** A row of the event types list (layout event_type_item). */
class EventTypeItemBinding(val root: FrameLayout) : f1.a_2 {
    val eventTypeColor: ImageView = root.findViewById(R.id.event_type_color)
    val eventTypeTitle: TextView = root.findViewById(R.id.event_type_title)
    val overflowMenuIcon: ImageView = root.findViewById(R.id.overflow_menu_icon)
    val overflowMenuAnchor: View = root.findViewById(R.id.overflow_menu_anchor)

    /**
     * Returns root as the row's view for f1.a_2.
     */
    override fun c(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View): EventTypeItemBinding = EventTypeItemBinding(view as FrameLayout)
    }
}
