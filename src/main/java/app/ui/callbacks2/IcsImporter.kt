/*
 * importEvents unfolds the file's lines and walks them as a small state machine. A VEVENT or VTODO
 * BEGIN opens a list of name/value pairs, the lines inside fill it, and the matching END hands it
 * to toEvent. The item is inserted only when known.add accepts its import id, and the counts of
 * found, added and failed blocks choose the WeekState.
 */
package app.ui.callbacks2

import android.content.Context
import app.calendar.events.WeekState
import app.data.AppDataStore
import models.DetailedItem
import java.io.File

/**
 * Reads the events and tasks of an .ics file (RFC 5545) into the events table, under
 * defaultEventTypeId. Events whose UID is already stored are left alone; eventReminders, when
 * given, replaces the reminders of every imported event.
 */
class IcsImporter(val context: Context) {

    fun importEvents(
        path: String,
        defaultEventTypeId: Long,
        calDAVCalendarId: Int,
        overrideFileEventTypes: Boolean,
        eventReminders: ArrayList<Int>? = null
    ): WeekState {
        val lines = try {
            unfold(File(path).readLines())
        } catch (e: Exception) {
            return WeekState.IMPORT_FAIL
        }
        val dao = AppDataStore.eventsDao(context)
        val known = dao.getImportIds()
        var found = 0
        var added = 0
        var failed = 0
        var props: MutableList<Pair<String, String>>? = null
        var component = ""
        // inAlarm keeps an alarm's properties other than TRIGGER out of the list, so the alarm's
        // DESCRIPTION cannot replace the event's.
        var inAlarm = false
        for (line in lines) {
            when {
                line == "BEGIN:VEVENT" || line == "BEGIN:VTODO" -> {
                    props = ArrayList()
                    component = line.substringAfter(':')
                }
                line == "BEGIN:VALARM" -> inAlarm = true
                line == "END:VALARM" -> inAlarm = false
                // An END with no open block is ignored, as are lines between blocks such as
                // END:VCALENDAR.
                line == "END:$component" && props != null -> {
                    found++
                    try {
                        val event = toEvent(props, component == "VTODO", defaultEventTypeId, calDAVCalendarId, eventReminders)
                        if (known.add(event.importId)) {
                            dao.insertOrUpdate(event)
                            added++
                        }
                    } catch (e: Exception) {
                        // A block toEvent cannot read, such as one with an unknown FREQ or a bad
                        // date, is counted and skipped.
                        failed++
                    }
                    props = null
                }
                props != null -> {
                    val name = line.substringBefore(':')
                    // Inside an alarm only its trigger counts.
                    if (!inAlarm || name.startsWith("TRIGGER")) props.add(name to line.substringAfter(':'))
                }
            }
        }
        return when {
            // Nothing found or everything failed is FAIL, any failure is PARTIAL, and no inserts
            // is NOTHING_NEW; 4 found with 1 failed is PARTIAL even with 3 added.
            found == 0 || failed == found -> WeekState.IMPORT_FAIL
            failed > 0 -> WeekState.IMPORT_PARTIAL
            added == 0 -> WeekState.IMPORT_NOTHING_NEW
            else -> WeekState.IMPORT_OK
        }
    }

    /** Joins the continuation lines (starting with a space or tab) to the line before. */
    private fun unfold(lines: List<String>): List<String> {
        val result = ArrayList<String>()
        for (line in lines) {
            // A continuation with no line before it stays as its own line. Blank lines are dropped
            // and trailing spaces are cut, so exact matches such as BEGIN:VEVENT still hold.
            if ((line.startsWith(" ") || line.startsWith("\t")) && result.isNotEmpty()) {
                result[result.size - 1] = result.last() + line.substring(1)
            } else if (line.isNotBlank()) {
                result.add(line.trimEnd())
            }
        }
        return result
    }

    private fun toEvent(
        props: List<Pair<String, String>>,
        isTask: Boolean,
        eventTypeId: Long,
        calDAVCalendarId: Int,
        eventReminders: ArrayList<Int>?
    ): DetailedItem {
        // param reads a parameter of the property name: DTSTART;TZID=Europe/Paris gives
        // Europe/Paris for TZID.
        fun param(name: String, key: String) = name.split(';').drop(1).firstOrNull { it.startsWith("$key=") }?.substringAfter('=')
        val event = DetailedItem(null, type = if (isTask) 1 else 0, eventType = eventTypeId, source = if (calDAVCalendarId == 0) "imported-ics" else "Caldav-$calDAVCalendarId")
        val reminders = ArrayList<Int>()
        var end: Long? = null
        for ((name, value) in props) {
            when (name.substringBefore(';')) {
                "UID" -> event.importId = value
                "SUMMARY" -> event.title = IcsFormat.unescape(value)
                "DESCRIPTION" -> event.description = IcsFormat.unescape(value)
                "LOCATION" -> event.location = IcsFormat.unescape(value)
                "DTSTART" -> {
                    event.startTs = IcsFormat.parseTime(value, param(name, "TZID"))
                    if (!value.contains('T')) event.flags = event.flags or 1
                    param(name, "TZID")?.let { event.timeZone = it }
                }
                "DTEND", "DUE" -> end = IcsFormat.parseTime(value, param(name, "TZID")) - if (value.contains('T')) 0 else IcsFormat.DAY
                "EXDATE" -> value.split(',').forEach { event.repetitionExceptions.add(it.take(8)) }
                "RRULE" -> {
                    val rule = value.split(';').associate { it.substringBefore('=') to it.substringAfter('=') }
                    // FREQ maps back through the shared table: WEEKLY with INTERVAL=2 gives 604800
                    // × 2 = 1209600 seconds.
                    val step = IcsFormat.frequencies.entries.first { it.value == rule["FREQ"] }.key
                    event.repeatInterval = step * (rule["INTERVAL"]?.toInt() ?: 1)
                    // COUNT is stored negative and UNTIL as seconds, as BackupWriter reads them;
                    // when both are present, UNTIL wins because it is applied second.
                    rule["COUNT"]?.let { event.repeatLimit = -it.toLong() }
                    rule["UNTIL"]?.let { event.repeatLimit = IcsFormat.parseTime(it, null) }
                }
                "TRIGGER" -> reminders.add(triggerMinutes(value))
            }
        }
        // A date-only DTEND or DUE is exclusive, so a day was taken off it, and a missing or
        // earlier end becomes the start. DTSTART 20240105 with DTEND 20240106 gives endTs equal to
        // startTs.
        event.endTs = maxOf(end ?: event.startTs, event.startTs)
        // Given eventReminders replace the file's triggers; only the first three are kept, and an
        // empty slot is -1.
        val chosen = eventReminders ?: reminders
        event.reminder1Minutes = chosen.getOrElse(0) { -1 }
        event.reminder2Minutes = chosen.getOrElse(1) { -1 }
        event.reminder3Minutes = chosen.getOrElse(2) { -1 }
        // Without a UID the id is built from title and start, so importing the same file again
        // gives the same id.
        if (event.importId.isEmpty()) event.importId = "${event.title}-${event.startTs}"
        event.lastUpdated = System.currentTimeMillis()
        return event
    }

    /** Minutes before the start of a trigger such as -PT15M, -PT1H or -P1D. */
    private fun triggerMinutes(value: String): Int {
        var minutes = 0
        // Each number and unit adds up and the sign is ignored: -PT1H30M gives 60 + 30 = 90.
        // Seconds are cut to whole minutes, so PT90S adds 1.
        Regex("(\\d+)([WDHMS])").findAll(value).forEach {
            val n = it.groupValues[1].toInt()
            minutes += when (it.groupValues[2]) {
                "W" -> n * 10080
                "D" -> n * 1440
                "H" -> n * 60
                "M" -> n
                else -> n / 60
            }
        }
        return minutes
    }
}
