package calendar

import android.util.SparseArray
import models.DetailedItem
import org.joda.time.DateTime

/**
 * The year view's events callback: target is the year page; ActionDispatcher 1 groups the fetched
 * events by month (1 to 12) through addEventToDay and hands each month its events.
 */
class ListCallbackLambda(val target: Any) {
    /** Adds event to the list of day's month, once per day it covers. */
    fun addEventToDay(months: SparseArray<ArrayList<DetailedItem>>, day: DateTime, event: DetailedItem) {
        val month = day.monthOfYear
        val list = months.get(month) ?: ArrayList<DetailedItem>().also { months.put(month, it) }
        list.add(event)
    }
}
