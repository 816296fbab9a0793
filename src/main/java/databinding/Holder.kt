package databinding

import android.content.Context
import android.view.View
import models.DetailedItem

/** A year page's month cell: its small month view. */
class Holder(val smallMonthView: SmallMonthView)

/** A small month: keeps the events of the month it shows (null for none). */
class SmallMonthView(context: Context) : View(context) {
    var events: ArrayList<DetailedItem>? = null
        private set

    fun setEvents(events: ArrayList<DetailedItem>?) {
        this.events = events
        contentDescription = "${events?.size ?: 0}"
        invalidate()
    }
}
