/*
 * Wraps the main screen's already inflated root in typed references, each found once by id in
 * bind. The root must be a CoordinatorLayout or the cast throws. Because views come from the given
 * root, bind can be called on a view inflated elsewhere.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.example.base_module.views.MyRecyclerView
import com.example.base_module.views.MySearchMenu
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ralrazo.event.planner.reminder.R

/**
 * Views of the main screen (activity_main): toolbar, calendar holder, the FAB menu, the search field and
 * its results; [eventsList] is the events list of the calendar view shown in the holder.
 */
class EventsBinding(
    val root: CoordinatorLayout,
    val mainToolbar: Toolbar,
    val fragmentsHolder: View,
    val calendarFab: FloatingActionButton,
    val fabExtendedOverlay: View,
    val fabEventLabel: TextView,
    val fabTaskIcon: FloatingActionButton,
    val fabTaskLabel: TextView,
    val searchResultsList: MyRecyclerView,
    val searchPlaceholder: TextView,
    val mainSearch: MySearchMenu,
) {
    /**
     * This view is looked up on every read rather than stored, so it reflects whatever view the
     * holder contains at that moment. That view must contain an events_list, because the getter's
     * type is non-null.
     */
    val eventsList: MyRecyclerView
        get() = fragmentsHolder.findViewById(R.id.events_list)

    companion object {
        // JvmStatic lets Java callers write EventsBinding.bind(root) without going through
        // Companion.
        @JvmStatic
        fun bind(root: View): EventsBinding = EventsBinding(
            root as CoordinatorLayout,
            root.findViewById(R.id.main_toolbar),
            root.findViewById(R.id.fragments_holder),
            root.findViewById(R.id.calendar_fab),
            root.findViewById(R.id.fab_extended_overlay),
            root.findViewById(R.id.fab_event_label),
            root.findViewById(R.id.fab_task_icon),
            root.findViewById(R.id.fab_task_label),
            root.findViewById(R.id.search_results_list),
            root.findViewById(R.id.search_placeholder),
            root.findViewById(R.id.main_search),
        )
    }
}
