package models

/** One cell of a month grid: its day number and code (yyyyMMdd), and the events on that day. */
data class MonthDay(
    val dayNumber: Int,
    val isThisMonth: Boolean,
    val isToday: Boolean,
    val code: String,
    val weekOfYear: Int,
    var dayEvents: ArrayList<CalendarEvent>,
    val indexOnMonthView: Int,
    val isWeekend: Boolean
) {
    /** The day code under the name the month page's tap reads (MultiActionListener kind 24). */
    val dayCode: String get() = code
}
