/*
 * Packs five operations on DetailedItem into one function type, chosen by method. The companion
 * holds one shared instance for each operation, and every branch casts its argument to
 * DetailedItem.
 */
package app.ui.callbacks2

import models.DetailedItem
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class EventFilter(
    val method: Int
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        return when (this.method) {
            0 -> {
                val g = obj as DetailedItem
                if (g.type == 0) {
                    // True for any parentId other than 1, null included. Items whose type is not 0
                    // are always false.
                    g.parentId == null || g.parentId != 1L
                }else{
                    false
                }
            }
            1 -> {
                val e = obj as DetailedItem
                // startTs is in seconds, so it is scaled to milliseconds and formatted as a local
                // date key, the same form InsertEventAction adds to repetitionExceptions.
                var date = DateTime(e.startTs * 1000, DateTimeZone.getDefault())
                    .toString("YYYYMMdd")
                if (date.isEmpty()){date="0"}
                e.repetitionExceptions.contains(date)
            }

            2 -> {
                // True when the lowest bit of flags is clear, e.g. flags 6 passes and 7 does not.
                val e = obj as DetailedItem
                (e.flags and 1) == 0
            }
            3 -> (obj as DetailedItem).startTs
            else -> (obj as DetailedItem).id
        }
    }

    companion object {

        val nonRecurringFilter: EventFilter = EventFilter(0)

        val dateInListFilter: EventFilter = EventFilter(1)

        val flagFilter: EventFilter = EventFilter(2)

        val startTimeGetter: EventFilter = EventFilter(3)

        val fieldGetter: EventFilter = EventFilter(4)

    }
}
