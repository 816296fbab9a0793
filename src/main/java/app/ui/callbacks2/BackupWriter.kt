/*
 * Builds one iCalendar stream from a list of items: write frames a VCALENDAR, toIcs renders each
 * item as a VEVENT or VTODO block, and callback hears a BackupResult. An item that fails to render
 * is counted and left out rather than ending the export.
 */
package app.ui.callbacks2

import android.content.Context
import models.DetailedItem
import java.io.OutputStream

/** Writes events and tasks to an .ics stream (RFC 5545), then hands the outcome to callback. */
class BackupWriter(val context: Context) {

    /** [write] as the automatic backup calls it, with its list of events. */
    fun exportEvents(outputStream: OutputStream?, events: ArrayList<*>, showToasts: Boolean, callback: (BackupResult) -> Any?) {
        @Suppress("UNCHECKED_CAST")
        write(outputStream, events as ArrayList<Any?>, showToasts, callback)
    }

    /**
     * A null stream fails before anything is written. Otherwise no failed items gives OK, some
     * gives PARTIAL and all gives FAIL, so 3 of 5 failing is PARTIAL. An empty list writes an
     * empty calendar and reports OK.
     */
    fun write(outputStream: OutputStream?, events: ArrayList<Any?>, showToasts: Boolean, callback: (BackupResult) -> Any?) {
        if (outputStream == null) {
            callback(BackupResult.EXPORT_FAIL)
            return
        }
        var failed = 0
        try {
            // use closes the writer and the stream even on error; an error outside the per-item
            // catch, such as a failed write, reports FAIL.
            outputStream.bufferedWriter().use { out ->
                out.write("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//${context.packageName}//EN\r\n")
                for (item in events) {
                    try {
                        out.write(toIcs(item as DetailedItem))
                    } catch (e: Exception) {
                        failed++
                    }
                }
                out.write("END:VCALENDAR\r\n")
            }
        } catch (e: Exception) {
            callback(BackupResult.EXPORT_FAIL)
            return
        }
        callback(if (failed == 0) BackupResult.EXPORT_OK else if (failed < events.size) BackupResult.EXPORT_PARTIAL else BackupResult.EXPORT_FAIL)
    }

    private fun toIcs(event: DetailedItem): String {
        val component = if (event.type == 1) "VTODO" else "VEVENT"
        val lines = arrayListOf("BEGIN:$component", "UID:${event.importId.ifEmpty { "${context.packageName}-${event.id}" }}")
        lines.add("DTSTAMP:${IcsFormat.formatUtc(event.lastUpdated / 1000)}")
        lines.add("SUMMARY:${IcsFormat.escape(event.title)}")
        if (event.description.isNotEmpty()) lines.add("DESCRIPTION:${IcsFormat.escape(event.description)}")
        if (event.location.isNotEmpty()) lines.add("LOCATION:${IcsFormat.escape(event.location)}")
        if (event.isAllDay()) {
            lines.add("DTSTART;VALUE=DATE:${IcsFormat.formatDate(event.startTs)}")
            // An all-day DTEND is exclusive in iCalendar, so one day is added: an item ending on
            // the 5th writes the 6th.
            lines.add("DTEND;VALUE=DATE:${IcsFormat.formatDate(event.endTs + IcsFormat.DAY)}")
        } else {
            lines.add("DTSTART:${IcsFormat.formatUtc(event.startTs)}")
            lines.add("DTEND:${IcsFormat.formatUtc(event.endTs)}")
        }
        if (event.isRecurring) {
            // The largest frequency whose seconds divide the interval wins: 1209600 gives WEEKLY
            // with INTERVAL=2. The 1-second entry means some entry always matches.
            val (step, freq) = IcsFormat.frequencies.entries.first { event.repeatInterval % it.key == 0 }.toPair()
            var rule = "RRULE:FREQ=$freq;INTERVAL=${event.repeatInterval / step}"
            // A negative repeatLimit is a count of occurrences and a positive one is an end time
            // in seconds; zero adds neither.
            if (event.repeatLimit < 0) rule += ";COUNT=${-event.repeatLimit}"
            if (event.repeatLimit > 0) rule += ";UNTIL=${IcsFormat.formatUtc(event.repeatLimit)}"
            lines.add(rule)
        }
        event.repetitionExceptions.forEach { lines.add("EXDATE;VALUE=DATE:$it") }
        listOf(event.reminder1Minutes, event.reminder2Minutes, event.reminder3Minutes).filter { it != -1 }.forEach {
            lines.addAll(listOf("BEGIN:VALARM", "ACTION:DISPLAY", "DESCRIPTION:${IcsFormat.escape(event.title)}", "TRIGGER:-PT${it}M", "END:VALARM"))
        }
        lines.add("END:$component")
        return lines.joinToString("\r\n", postfix = "\r\n")
    }
}
