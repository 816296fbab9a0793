package extensions

import org.joda.time.DateTime

/** Joda date-times as epoch seconds. */
object DateTimeUtils {
    @JvmStatic
    fun toTimestamp(dateTime: DateTime): Long = dateTime.millis / 1000
}
