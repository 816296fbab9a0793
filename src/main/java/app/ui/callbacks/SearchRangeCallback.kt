package app.ui.callbacks

import com.ralrazo.event.planner.reminder.activities.MainActivity

/**
 * The events of one more period of the main screen's search results ([kind] 5 the period before,
 * 4 the period after): they join the results, which keep the focused item (before) or show the
 * top (after). Results of a search whose text changed since are dropped.
 */
class SearchRangeCallback(private val activity: MainActivity, private val kind: Int) : (Any?) -> Any? {
    private val query = activity.filter

    override fun invoke(events: Any?): Any? {
        activity.onSearchPeriodFetched(query, events as List<*>, if (kind == 5) 1 else 2)
        return Unit
    }
}
