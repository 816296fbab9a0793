package app.ui.callbacks2

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/** The iCalendar (RFC 5545) pieces shared by BackupWriter and IcsImporter. */
object IcsFormat {
    const val DAY = 86400
    const val WEEK = 604800
    const val MONTH = 2592000
    const val YEAR = 31536000
    val dateFormat = DateTimeFormat.forPattern("yyyyMMdd")
    val utcFormat = DateTimeFormat.forPattern("yyyyMMdd'T'HHmmss'Z'").withZoneUTC()
    val localFormat = DateTimeFormat.forPattern("yyyyMMdd'T'HHmmss")

    /** RRULE frequencies by the repeat interval (seconds) they step. */
    val frequencies = linkedMapOf(YEAR to "YEARLY", MONTH to "MONTHLY", WEEK to "WEEKLY", DAY to "DAILY", 3600 to "HOURLY", 60 to "MINUTELY", 1 to "SECONDLY")

    fun escape(text: String) = text.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\n", "\\n")

    fun unescape(text: String) = Regex("""\\([\\nN,;])""").replace(text) { if (it.groupValues[1] == "n" || it.groupValues[1] == "N") "\n" else it.groupValues[1] }

    /** Seconds of an all-day date (local midnight) or of a UTC, zoned or floating date-time. */
    fun parseTime(value: String, tzid: String?): Long {
        val zone = tzid?.let { DateTimeZone.forID(it) } ?: DateTimeZone.getDefault()
        val time = when {
            !value.contains('T') -> dateFormat.withZone(DateTimeZone.getDefault()).parseDateTime(value)
            value.endsWith("Z") -> utcFormat.parseDateTime(value)
            else -> localFormat.withZone(zone).parseDateTime(value)
        }
        return time.millis / 1000
    }

    fun formatDate(ts: Long): String = DateTime(ts * 1000, DateTimeZone.getDefault()).toString(dateFormat)

    fun formatUtc(ts: Long): String = utcFormat.print(ts * 1000)
}
