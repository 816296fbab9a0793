/*
 * Tests event storage and queries against an in-memory events database supplied by a JUnit rule.
 * Events are written through the data store's DAO and read back either straight from the database
 * or through the callback-based EventQuery.getEvents. The tests cover repetition, exceptions,
 * splitting a series on reschedule, export filters, iCalendar round trips, event-type bookkeeping
 * and the grouped list items. Timestamps are in seconds, so day is 86400 and offsets such as t0 +
 * 2 * day are whole fixed-length days.
 */
package app.events

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import java.io.File
import android.content.Context
import app.data.AppDataStore
import app.calendar.events.WeekState
import app.models.ContactEntry
import app.models.EventType
import app.startup.StartupTask
import app.models.DayItem
import app.models.EventItem
import app.models.SectionItem
import app.ui.callbacks2.BackupResult
import app.ui.callbacks2.BackupWriter
import app.ui.callbacks2.IcsImporter
import app.ui.callbacks2.EventRescheduleAction
import app.ui.callbacks2.InsertEventAction
import app.widget.EventQuery
import com.example.base_module.databases.ContactsDatabase
import com.example.base_module.databases.ContactsDatabase_Impl
import models.DetailedItem
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Rule
import testing.InMemoryEventsDatabase

@RunWith(RobolectricTestRunner::class)
class EventsDataTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    @get:Rule
    val events = InMemoryEventsDatabase()
    /**
     * A getter, so each access goes to the rule's database at call time rather than to a value
     * captured when the test object is built.
     */
    private val db get() = events.db
    private val day = 86400L
    private val t0 = 1_700_000_000L

    private fun save(event: DetailedItem): Long = AppDataStore.eventsDao(context).insertOrUpdate(event)

    /**
     * Turns the callback into a blocking call: the callback stores the list and releases the
     * latch. The assert fails the test if no answer arrives within ten seconds. The last argument
     * is 28 for a plain window query and 12 when a search text is given.
     */
    private fun query(from: Long, to: Long, search: String? = null): List<DetailedItem> {
        val latch = CountDownLatch(1)
        var result: List<DetailedItem> = emptyList()
        EventQuery.getEvents(AppDataStore.getEventQuery(context), from, to, 0L, search, { events ->
            result = events
            latch.countDown()
        }, if (search == null) 28 else 12)
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        return result
    }

    @Test
    fun eventSavedAndReadBackWithItsLists() {
        val attendee = ContactEntry(7, "Ann", "ann@example.org", 1, "", false, 2)
        val event = DetailedItem(null, t0, t0 + 3600, "Dentist", "Clinic", "check-up",
            repetitionExceptions = arrayListOf("20231115"), attendees = arrayListOf(attendee), flags = 1, color = -65536)
        val id = save(event)

        // Comparing the whole object requires the list fields to survive storage. The raw columns
        // then show they are kept as JSON text: the exceptions as a string array, the attendees as
        // objects carrying their email field.
        assertEquals(event.copy(id = id), db.eventsDao().getEvent(id))
        val cursor = db.query("SELECT repetition_exceptions, attendees FROM events WHERE id = ?", arrayOf(id))
        cursor.moveToFirst()
        assertEquals("[\"20231115\"]", cursor.getString(0))
        assertTrue(cursor.getString(1).contains("\"email\":\"ann@example.org\""))
        cursor.close()
    }

    @Test
    fun queryOverATimeWindow() {
        save(DetailedItem(null, t0, t0 + 3600, "inside"))
        save(DetailedItem(null, t0 - 2 * day, t0 - 2 * day + 60, "before"))
        save(DetailedItem(null, t0 + 10 * day, t0 + 10 * day + 60, "after"))
        // Weekly, four occurrences in all.
        save(DetailedItem(null, t0 - 14 * day, t0 - 14 * day + 60, "weekly", repeatInterval = 604800, repeatLimit = -4))
        save(DetailedItem(null, t0 + 3600, t0 + 7200, "hidden type", eventType = 2))
        // Only type 1 is displayed, which hides the type-2 event. The other events, saved without
        // an eventType, are expected to show, so they fall under type 1.
        AppDataStore.getConfig(context).displayEventTypes = setOf("1")

        val events = query(t0 - day, t0 + 20 * day)
        // The window runs from t0 - day to t0 + 20 * day, so before (t0 - 2 days) is left out. The
        // weekly series yields t0 - 14, t0 - 7, t0 and t0 + 7 days, of which the last two are
        // inside. Results come sorted by start, with inside ahead of the weekly occurrence at the
        // same t0.
        assertEquals(listOf("inside" to t0, "weekly" to t0, "weekly" to t0 + 7 * day, "after" to t0 + 10 * day), events.map { it.title to it.startTs })
        // The search ignores case: INS matches inside and nothing else.
        assertEquals(listOf("inside"), query(t0 - day, t0 + 20 * day, "INS").map { it.title })
    }

    @Test
    fun eventsListOpensEachMonthAndDayOnceAndMarksThePast() {
        // Noon keeps yesterday, today and the next month's events on separate days, and keeps
        // today's event plus 60 seconds on the same day.
        val now = DateTime.now().withTime(12, 0, 0, 0)
        val yesterday = now.minusDays(1).millis / 1000
        val today = now.millis / 1000
        val later = now.plusMonths(1).millis / 1000
        val events = listOf(DetailedItem(3, later, later, "c"), DetailedItem(1, yesterday, yesterday, "a"),
            DetailedItem(2, today, today + 60, "b"), DetailedItem(4, today + 30, today + 30, "task", type = 1))

        val items = AppDataStore.getEventListItems(context, events, true, true)
        val sections = items.filterIsInstance<SectionItem>()
        // One section per day: yesterday's is past, today's is today, and next month's is neither.
        // Events come out in start order 1, 2, 4, 3, whatever their input order.
        assertEquals(listOf(false to true, true to false, false to false), sections.map { it.isToday to it.isPast })
        assertEquals(listOf(1L, 2L, 4L, 3L), items.filterIsInstance<EventItem>().map { it.id })
        // Day items appear once per month: two when yesterday shares today's month, three when it
        // falls in the month before.
        assertEquals(if (now.minusDays(1).monthOfYear == now.monthOfYear) 2 else 3, items.filterIsInstance<DayItem>().size)
        assertTrue(items.filterIsInstance<EventItem>().single { it.id == 4L }.isTask)
        // With one event and the last flag false, the output is just its section and the event,
        // with no month item.
        assertEquals(listOf(SectionItem::class, EventItem::class), AppDataStore.getEventListItems(context, events.take(1), true, false).map { it::class })
    }

    @Test
    fun dailyEventKeepsItsHourAcrossADaylightSavingChange() {
        val zone = DateTimeZone.getDefault()
        // The series spans a daylight-saving change in this zone. The finally block restores the
        // previous default so later tests do not run in it.
        DateTimeZone.setDefault(DateTimeZone.forID("America/New_York"))
        try {
            val start = DateTime(2026, 3, 7, 9, 0).millis / 1000
            save(DetailedItem(null, start, start + 3600, "daily", repeatInterval = 86400, repeatLimit = -3))
            // The repeats have to follow local calendar days rather than fixed 86400-second steps,
            // so all three start at 9 local time.
            assertEquals(listOf(9, 9, 9), query(start, start + 3 * day).map { DateTime(it.startTs * 1000).hourOfDay })
        } finally {
            DateTimeZone.setDefault(zone)
        }
    }

    @Test
    fun oneOccurrenceRemoved() {
        val id = save(DetailedItem(null, t0, t0 + 60, "daily", repeatInterval = 86400))
        // Removing one occurrence of a daily series adds its day code to the event's exceptions
        // instead of deleting the event, so the query skips t0 + day.
        InsertEventAction(AppDataStore.getEventQuery(context), id, t0 + day, false).invoke()

        assertEquals(arrayListOf(EventQuery.dayCode(t0 + day)), db.eventsDao().getEvent(id)!!.repetitionExceptions)
        assertEquals(listOf(t0, t0 + 2 * day), query(t0, t0 + 2 * day + 10).map { it.startTs })
    }

    @Test
    fun rescheduleSplitsTheSeriesAndCarriesTheRemainingCount() {
        val id = save(DetailedItem(null, t0, t0 + 60, "five days", repeatInterval = 86400, repeatLimit = -5))
        val moved = db.eventsDao().getEvent(id)!!.copy(startTs = t0 + 2 * day + 600, endTs = t0 + 2 * day + 660)
        var called = false
        // Moving the third occurrence ends the original series one second before it; repeatLimit
        // becomes a timestamp instead of a count.
        EventRescheduleAction(moved, AppDataStore.getEventQuery(context), t0 + 2 * day, false) { called = true }.invoke()

        assertTrue(called)
        assertEquals(t0 + 2 * day - 1, db.eventsDao().getEvent(id)!!.repeatLimit)
        // The moved copy is saved as a new event, and moved.id then points to it. It carries the
        // remaining count: five occurrences minus the two kept gives -3, so it shows three
        // occurrences shifted by 600 seconds.
        assertEquals(-3L, db.eventsDao().getEvent(moved.id!!)!!.repeatLimit)
        assertEquals(listOf(t0, t0 + day, t0 + 2 * day + 600, t0 + 3 * day + 600, t0 + 4 * day + 600),
            query(t0, t0 + 10 * day).map { it.startTs })
    }

    @Test
    fun rescheduleFromTheFirstOccurrenceReplacesTheSeries() {
        val id = save(DetailedItem(null, t0, t0 + 60, "once", repeatInterval = 86400, repeatLimit = -2))
        val moved = db.eventsDao().getEvent(id)!!.copy(title = "renamed")
        // Moving from the first occurrence leaves nothing of the old series to keep, so the
        // original row is removed and the edited copy carries the whole series.
        EventRescheduleAction(moved, AppDataStore.getEventQuery(context), t0, false) {}.invoke()

        assertNull(db.eventsDao().getEvent(id))
        assertEquals(listOf("renamed" to t0, "renamed" to t0 + day), query(t0, t0 + 5 * day).map { it.title to it.startTs })
    }

    @Test
    fun exportKeepsTheChosenTypesKindsAndPastEntries() {
        val now = System.currentTimeMillis() / 1000
        save(DetailedItem(null, now + day, now + day, "future event"))
        save(DetailedItem(null, now - 9 * day, now - 9 * day, "past event"))
        save(DetailedItem(null, now - 9 * day, now - 9 * day, "past weekly", repeatInterval = 604800))
        save(DetailedItem(null, now + day, now + day, "task", type = 1))
        save(DetailedItem(null, now + day, now + day, "other type", eventType = 3))
        val query = AppDataStore.getEventQuery(context)

        // The trailing flags choose what is exported. The first combination drops the past single
        // event but keeps the past weekly one, whose repeats reach the future, and drops the task
        // and the type-3 event. The second keeps only the task, even though type 3 is listed.
        assertEquals(listOf("future event", "past weekly"), query.getEventsToExport(listOf(1L), true, false, false).map { it.title })
        assertEquals(listOf("task"), query.getEventsToExport(listOf(1L, 3L), false, true, true).map { it.title })
    }

    @Test
    fun exportedEventsImportBackUnchanged() {
        val midnight = DateTime(t0 * 1000).withTimeAtStartOfDay().millis / 1000
        // The description mixes a newline, a comma, a semicolon and a backslash, which the
        // iCalendar text format escapes on writing and unescapes on reading. The series has one
        // excepted occurrence and a count of three.
        val allDay = DetailedItem(null, midnight, midnight, "Holiday", "Home", "line 1\nline, 2; end C:\\new", reminder1Minutes = 1440,
            repeatInterval = 31536000, repeatLimit = -3, repetitionExceptions = arrayListOf(EventQuery.dayCode(t0 + 31536000)),
            importId = "uid-1", flags = 1)
        val task = DetailedItem(null, t0 + 600, t0 + 600, "Call back", importId = "uid-2", type = 1, repeatInterval = 604800, repeatLimit = t0 + 30 * day)
        val events = arrayListOf<Any?>(allDay, task)
        val file = File.createTempFile("events", ".ics")
        var result: BackupResult? = null
        BackupWriter(context).write(file.outputStream(), events, false) { result = it }
        assertEquals(BackupResult.EXPORT_OK, result)

        val importer = IcsImporter(context)
        // Both events are imported into type 4, which is why the expected copies set eventType to
        // 4.
        assertEquals(WeekState.IMPORT_OK, importer.importEvents(file.path, 4L, 0, false))
        // Repeating events come back once per occurrence, so distinctBy on importId keeps the
        // first of each. The id, lastUpdated and source are reset before the objects are compared.
        val imported = query(t0 - day, t0 + 3 * 31536000).distinctBy { it.importId }.map { it.copy(id = null, lastUpdated = 0, source = "") }
        assertEquals(listOf(allDay.copy(eventType = 4), task.copy(eventType = 4)), imported)
        // Importing the same file again reports nothing new, because both UIDs were already
        // imported.
        assertEquals(WeekState.IMPORT_NOTHING_NEW, importer.importEvents(file.path, 4L, 0, false))
    }

    @Test
    fun importReadsZonedFoldedEventsAndReportsBrokenOnes() {
        val file = File.createTempFile("events", ".ics")
        // The summary is folded: the continuation line starts with two spaces, unfolding drops
        // one, and the result is Long title. The second event's start cannot be parsed, so the
        // import reports a partial result.
        file.writeText("BEGIN:VCALENDAR\r\nBEGIN:VEVENT\r\nUID:a\r\nSUMMARY:Long\r\n  title\r\n" +
            "DTSTART;TZID=America/New_York:20240105T090000\r\nDTEND;TZID=America/New_York:20240105T100000\r\n" +
            "RRULE:FREQ=DAILY;INTERVAL=2\r\nBEGIN:VALARM\r\nTRIGGER:-PT1H30M\r\nEND:VALARM\r\nEND:VEVENT\r\n" +
            "BEGIN:VEVENT\r\nUID:b\r\nDTSTART:not a date\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n")

        assertEquals(WeekState.IMPORT_PARTIAL, IcsImporter(context).importEvents(file.path, 1L, 0, false, null))
        val event = query(1704463200L, 1704463200L + 3 * day).first()
        // The zoned start and end become epoch seconds exactly 3600 apart. INTERVAL=2 daily
        // becomes 2 * 86400, and the -PT1H30M trigger becomes a 90-minute reminder.
        assertEquals(listOf("Long title", 1704463200L, 1704466800L, 2 * 86400, 90), listOf(event.title, event.startTs, event.endTs, event.repeatInterval, event.reminder1Minutes))
        // A path that does not exist gives IMPORT_FAIL as a return value rather than an exception.
        assertEquals(WeekState.IMPORT_FAIL, IcsImporter(context).importEvents(file.path + ".missing", 1L, 0, false, null))
    }

    @Test
    fun eventTypeSavedAndFoundByTitleOrClassForTheClashCheck() {
        val query = AppDataStore.getEventQuery(context)
        val id = query.insertOrUpdateEventType(EventType(null, "Work", -16776961))
        val holidays = query.createEventType("Holidays", false, -65536, 3)

        // Types are listed sorted by title and found by title regardless of case. A missing title
        // or class gives -1. Saving with an existing id updates that row, so Work becomes Office.
        assertEquals(EventType(id, "Work", -16776961), query.getEventTypeWithId(id))
        assertEquals(listOf("Holidays", "Work"), query.getEventTypes().map { it.title })
        assertEquals(id, query.getEventTypeIdWithTitle("work"))
        assertEquals(-1L, query.getEventTypeIdWithTitle("Home"))
        assertEquals(holidays, query.getEventTypeIdWithClass(3))
        assertEquals(-1L, query.getEventTypeIdWithClass(2))
        query.insertOrUpdateEventType(EventType(id, "Office", 1))
        assertEquals(listOf("Holidays", "Office"), query.getEventTypes().map { it.title })
    }

    @Test
    fun firstRunAddsTheRegularEventTypeAsTypeOne() {
        // A first run stores the regular event type under REGULAR_EVENT_TYPE_ID with the
        // configured primary colour, and records 1 as the default types version.
        StartupTask(context, 0).run()

        val type = AppDataStore.getEventQuery(context).getEventTypeWithId(EventQuery.REGULAR_EVENT_TYPE_ID)!!
        assertEquals(context.getString(com.ralrazo.event.planner.reminder.R.string.regular_event), type.title)
        assertEquals(AppDataStore.getConfig(context).primaryColor, type.color)
        assertEquals("1", AppDataStore.getConfig(context).prefs.getString("default_types_version", null))
    }

    @Test
    fun deletedEventTypesTakeTheirEventsAlongOrHandThemToTheFirstType() {
        val query = AppDataStore.getEventQuery(context)
        val kept = EventType(null, "Kept events", 0).apply { id = query.insertOrUpdateEventType(this) }
        val dropped = EventType(null, "Dropped events", 0).apply { id = query.insertOrUpdateEventType(this) }
        val synced = EventType(null, "Synced", 0, caldavCalendarId = 5).apply { id = query.insertOrUpdateEventType(this) }
        val a = save(DetailedItem(null, t0, t0, "a", eventType = kept.id!!))
        val b = save(DetailedItem(null, t0, t0, "b", eventType = dropped.id!!))

        // Deleting with false hands the type's events to REGULAR_EVENT_TYPE_ID; deleting with true
        // removes them along with the type.
        query.deleteEventTypes(arrayListOf(kept), false)
        query.deleteEventTypes(arrayListOf(dropped), true)
        // removeEventTypes takes calendar ids, so 5 removes Synced and leaves no types at all.
        query.removeEventTypes(arrayListOf(5))
        assertEquals(EventQuery.REGULAR_EVENT_TYPE_ID, db.eventsDao().getEvent(a)!!.eventType)
        assertNull(db.eventsDao().getEvent(b))
        assertTrue(query.getEventTypes().isEmpty())
    }

    @Test
    fun contactsDatabaseRunsItsImplementation() {
        // Main-thread queries are allowed because the test runs on the main thread. The instance
        // check shows that Room's builder created the generated implementation, and clearAllTables
        // is expected to empty the groups table written through the raw helper.
        val contacts = Room.inMemoryDatabaseBuilder(context, ContactsDatabase::class.java).allowMainThreadQueries().build()
        assertTrue(contacts is ContactsDatabase_Impl)
        contacts.openHelper.writableDatabase.execSQL("INSERT INTO groups (title) VALUES ('Family')")
        contacts.clearAllTables()
        val cursor = contacts.query("SELECT COUNT(*) FROM groups", null)
        cursor.moveToFirst()
        assertEquals(0, cursor.getInt(0))
        cursor.close()
        contacts.close()
    }
}
