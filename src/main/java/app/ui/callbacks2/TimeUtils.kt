package app.ui.callbacks2

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Event times are seconds since the epoch, read in the device's time zone.
 */
object TimeUtils {
    /** The local date and time of an event timestamp. */
    @JvmStatic
    fun toDate(timestamp: Long): DateTime = DateTime(timestamp * 1000L, DateTimeZone.getDefault())

    /** The timestamp of the start of that date's day. */
    @JvmStatic
    fun dateToTimestamp(date: DateTime): Long = date.withTimeAtStartOfDay().millis / 1000L
}
