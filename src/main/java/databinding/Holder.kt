package databinding

import android.content.Context
import android.view.View
import models.DetailedItem

/** A year page's month cell: its small month view. */
class Holder(val smallMonthView: SmallMonthView)

/** A small month: keeps the events of the month it shows (null for none). */
class SmallMonthView(context: Context) : View(context) {
    private var monthEvents: ArrayList<DetailedItem>? = null

    fun getEvents(): ArrayList<DetailedItem>? = monthEvents

    fun setEvents(events: ArrayList<DetailedItem>?) {
        monthEvents = events
        contentDescription = "${events?.size ?: 0}"
        invalidate()
    }
}
