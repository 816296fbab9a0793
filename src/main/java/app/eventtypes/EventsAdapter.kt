package app.eventtypes

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.adapters.EventListAdapter
import app.data.AppDataStore

/**
 * A day page's events (dayCode yyyyMMdd), as EventListAdapter rows; a tap hands the event to
 * itemClick. updatePositions redraws the rows at the given positions (DispatchRunnable kind 5).
 */
class EventsAdapter(
    activity: Activity,
    events: ArrayList<*>,
    recyclerView: RecyclerView,
    val dayCode: String,
    itemClick: (Any?) -> Any?,
) : EventListAdapter(activity, AppDataStore.getEventListItems(activity, events, false, false), true, null, recyclerView, itemClick) {
    fun updatePositions(positions: ArrayList<*>) {
        for (position in positions) notifyItemChanged(position as Int)
    }
}
