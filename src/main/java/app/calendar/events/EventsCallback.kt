/*
 * Routes event-query results and taps back into EventsFragment, with kind choosing the branch.
 * Kind 1 handles the first range query and, if too few items come back, re-queries a wider range
 * with a kind 0 callback that stores and shows the result. Kinds 2 and 3 merge fetched items into
 * the fragment's list, and any other kind opens p1 when it is an Event and the fragment has a
 * context.
 */
package app.calendar.events

import app.models.DetailedItem
import app.models.Event
import app.widget.EventQuery
import app.data.AppDataStore
import kotlin.jvm.internal.Lambda

internal class EventsCallback(
    private val fragment: EventsFragment,
    private val kind: Int,
) :
    Lambda<Any?>(1),
    (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val p = p1 as ArrayList<DetailedItem>
                fragment.events = p
                fragment.showEvents(p, 0, loaded = !fragment.loaded)
            }

            1 -> {
                val events = p1 as ArrayList<DetailedItem>
                // With 30 or more items the result is shown directly; with 29 or fewer a second
                // query runs, and its kind 0 callback does the display.
                if (events.size >= 30) {
                    fragment.showEvents(events, 0, false)
                } else {
                    // Too few events were found, so the range is extended by 90 days
                    if (!fragment.loaded) {
                        // 86400 * 90 = 7,776,000 seconds; the guard stops the end from growing
                        // again on refreshes once loaded is true.
                        fragment.endSeconds = fragment.endSeconds + 86400L * 90
                    }

                    val ctx = fragment.requireActivity()
                    EventQuery.getEvents(
                        AppDataStore.getEventQuery(ctx),
                        fragment.startSeconds,
                        fragment.endSeconds,
                        0L,
                        null,
                        EventsCallback(fragment, 0),
                        28
                    )
                }

                fragment.loaded = true
            }

            2 -> {
                val p = p1 as ArrayList<DetailedItem>
                for (item in p) {
                    // An item counts as present only when both id and startTs match, so the same
                    // id at another start time is still added; new items go to the front.
                    val itemToRemove = fragment.events.find { listItem ->
                        listItem.id == item.id &&
                                listItem.startTs == item.startTs
                    }

                    if (itemToRemove == null) {
                        fragment.events.add(0, item)
                    }
                }

                fragment.showEvents(fragment.events, 2, false)
            }

            3 -> {
                val p = p1 as ArrayList<DetailedItem>
                for (item in p) {
                    val itemToRemove = fragment.events.find { it.id == item.id &&
                            it.startTs == item.startTs }

                    if (itemToRemove == null) {
                        fragment.events.add(0, item)
                    }
                }

                fragment.showEvents(fragment.events, 1, false)
            }

            else -> {
                if (p1 is Event) {
                    fragment.context?.run {
                        AppDataStore.openEvent(this, p1)
                    }
                }
            }
        }

        return Unit
    }
}
