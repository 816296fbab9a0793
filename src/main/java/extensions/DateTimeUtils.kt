package extensions

import org.joda.time.DateTime

/** Joda date-times, and now, as epoch seconds. */
object DateTimeUtils {
    @JvmStatic
    fun toTimestamp(dateTime: DateTime): Long = dateTime.millis / 1000

    @JvmStatic
    fun getNowSeconds(): Long = System.currentTimeMillis() / 1000
}
