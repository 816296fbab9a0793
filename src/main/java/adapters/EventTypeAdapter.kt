package adapters

import android.app.Activity
import app.eventtypes.FilterEventTypeAdapter
import app.models.EventType

/**
 * The event types selector's list: each type with a checkbox, those whose id (as text) is in
 * selectedIds checked (FilterEventTypeAdapter).
 */
fun EventTypeAdapter(activity: Activity, items: ArrayList<*>, selectedIds: Set<*>): FilterEventTypeAdapter =
    FilterEventTypeAdapter(activity, items.filterIsInstance<EventType>(), selectedIds.mapTo(HashSet()) { it.toString() })
