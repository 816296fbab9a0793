package app.ui.callbacks2

import android.content.Context
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/** Day codes (YYYYMMdd in the default zone) and the labels the events lists show for them. */
object TimeUtils {

    @JvmStatic
    fun getNowSeconds(): Long = System.currentTimeMillis() / 1000

    @JvmStatic
    fun getDayCodeFromTS(ts: Long): String = DateTime(ts * 1000, DateTimeZone.getDefault()).toString("yyyyMMdd")

    @JvmStatic
    fun getTodayCode(): String = getDayCodeFromTS(getNowSeconds())

    /** The day of a day code, for example "Fri, 5 Jan 2024" (short month) or "Fri, 5 January 2024". */
    @JvmStatic
    fun formatDate(context: Context?, dayCode: String, shortMonth: Boolean): String =
        fromDayCode(dayCode).toString(if (shortMonth) "EEE, d MMM yyyy" else "EEE, d MMMM yyyy")

    @JvmStatic
    fun formatDayCode(dayCode: String): String = formatDate(null, dayCode, true)

    /** The month header of a day code, for example "January 2024". */
    @JvmStatic
    fun getHeaderLabel(context: Context?, dayCode: String): String = fromDayCode(dayCode).toString("MMMM yyyy")

    /** The local date and time of an event timestamp (seconds). */
    @JvmStatic
    fun toDate(timestamp: Long): DateTime = DateTime(timestamp * 1000L, DateTimeZone.getDefault())

    /** The timestamp of the start of that date's day. */
    @JvmStatic
    fun dateToTimestamp(date: DateTime): Long = date.withTimeAtStartOfDay().millis / 1000L

    /** The events list's title: the current month's label. */
    @JvmStatic
    fun getTitle(): String = getHeaderLabel(null, getTodayCode())

    private fun fromDayCode(dayCode: String): DateTime =
        DateTimeFormat.forPattern("yyyyMMdd").withZone(DateTimeZone.getDefault()).parseDateTime(dayCode)
}
