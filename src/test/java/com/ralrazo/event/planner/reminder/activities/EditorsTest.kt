/*
 * Runs the event, task, event-type, snooze and time-zone screens under Robolectric against an
 * in-memory events database, and checks what each stores, schedules or shows. Each test drives
 * views and dialogs directly and uses pick to answer list dialogs. It waits with waitFor or a
 * latch, because the screens finish loading and saving after the click returns. Stored events are
 * read back through events, which returns one item per occurrence, so assertions compare start
 * times in seconds. The type with id 1 exists in every test, and any other type is added by the
 * test itself.
 */
package com.ralrazo.event.planner.reminder.activities

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.calendar.EventReminders
import app.calendar.EventReminderReceiver
import app.data.AppDataStore
import app.models.EventType
import app.widget.EventQuery
import com.ralrazo.event.planner.reminder.R
import models.DetailedItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import testing.waitFor
import org.junit.Rule
import testing.InMemoryEventsDatabase

@RunWith(RobolectricTestRunner::class)
class EditorsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    @get:Rule
    val events = InMemoryEventsDatabase()
    /**
     * Declared as a getter, so each use calls AppDataStore again. A stored value would instead
     * hold an object taken when the test instance was built, before the rule's setup ran.
     */
    private val helper get() = AppDataStore.getEventQuery(context)
    private val now = System.currentTimeMillis() / 1000

    @Before
    fun setUp() {
        // The default type with the fixed id 1. Once Work is added there are exactly two types,
        // which the first editor test waits for, and the title listing expects it between Home and
        // Work.
        helper.insertOrUpdateEventType(EventType(1L, "Regular event", 0xFF1976D2.toInt()))
    }

    /** Runs the main looper until the background work the screens start has shown its result. */

    private fun latestDialog() = ShadowAlertDialog.getLatestDialog() as AlertDialog

    /**
     * Clicks the row at position in the newest AlertDialog's list, then drains the main looper, so
     * anything the click posts to the main thread runs before the next step.
     */
    private fun pick(position: Int) {
        val list = latestDialog().listView
        list.performItemClick(list, position, position.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads events between from and to, in seconds, through the callback form of getEvents and
     * blocks on a latch until the callback hands over the list. If no callback arrives within 10
     * seconds, the assertion fails rather than returning the empty default.
     */
    private fun events(from: Long, to: Long): List<DetailedItem> {
        val latch = CountDownLatch(1)
        var result: List<DetailedItem> = emptyList()
        helper.getEvents(from, to, -1L, false, "") { result = it; latch.countDown() }
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        return result
    }

    @Test
    fun eventSavedWithTypeColourAndReminderReadBack() {
        val workId = helper.insertOrUpdateEventType(EventType(null, "Work", 0xFF00FF00.toInt()))
        // A default duration of 45 minutes, so the new event must end 45 × 60 = 2700 seconds after
        // it starts. commit writes synchronously, so the value is in place before the editor reads
        // it.
        AppDataStore.getConfig(context).prefs.edit().putInt("default_duration", 45).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.getMainBinding().calendarFab.performClick()
        main.getMainBinding().fabEventLabel.performClick()
        val newEvent = shadowOf(main).nextStartedActivity
        val start = newEvent.getLongExtra("new_event_start_ts", 0L)
        val activity = Robolectric.buildActivity(EventActivity::class.java, newEvent).setup().get()
        // Types load in the background. A count of two means Regular event and Work are both
        // present, which the type picker below needs.
        waitFor { activity.eventTypes.size == 2 }
        // The end shown is start plus 2700 seconds; for a 14:00 start, that is 14:45.
        assertEquals(org.joda.time.DateTime((start + 2700) * 1000).toString("HH:mm"), activity.binding.eventEndTime.text.toString())
        activity.binding.eventTitle.setText("Standup")
        (activity.binding.eventAttendeesHolder.getChildAt(0) as android.widget.EditText).setText("ann@example.org")

        activity.binding.eventTypeHolder.performClick()
        // Picks by Work's index in the loaded list, not a fixed row, so the test does not depend
        // on the order in which types are listed.
        pick(activity.eventTypes.indexOfFirst { it.id == workId })
        activity.binding.eventReminder1.performClick()
        pick(1) // none, at start, 5, 10, 30 ...; the FAB's start is within the next hour
        assertEquals(context.getString(R.string.at_start), activity.binding.eventReminder1.text.toString())
        activity.binding.eventColorHolder.performClick()
        val colorDialog = latestDialog()
        colorDialog.findViewById<android.widget.EditText>(R.id.color_picker_new_hex)!!.setText("FF0000")
        colorDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.eventSave.performClick()
        waitFor { activity.isFinishing }

        // The window runs from one day before now to two days after and holds the new event.
        // single fails if the save produced no event or more than one.
        val saved = events(now - 86400, now + 86400 * 2).single()
        assertEquals(start to start + 2700, saved.startTs to saved.endTs)
        assertEquals("Standup", saved.title)
        assertEquals(workId, saved.eventType)
        assertEquals(0xFFFF0000.toInt(), saved.color)
        assertEquals(0, saved.reminder1Minutes)
        assertEquals(listOf("ann@example.org"), saved.attendees.map { it.email })
        assertEquals(0xFFFF0000.toInt(), app.dialog.ColorPickerDialog.getRecentColors(context).first())
        // A reminder at start means an alarm at startTs in milliseconds, hence startTs × 1000.
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(saved.startTs * 1000, alarm.triggerAtTime)
    }

    @Test
    fun eventWithoutTitleIsNotSaved() {
        val activity = Robolectric.buildActivity(EventActivity::class.java).setup().get()
        waitFor { activity.eventTypes.isNotEmpty() }
        activity.binding.eventSave.performClick()
        assertEquals(context.getString(R.string.title_missing), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun oneOccurrenceOfARepeatingEventDeleted() {
        val start = now + 3600
        // A daily series starting an hour from now. The editor opens on its second occurrence,
        // start + 86400.
        val id = AppDataStore.eventsDao(context).insertOrUpdate(DetailedItem(null, start, start + 600, "Gym", repeatInterval = 86400))
        val intent = Intent(context, EventActivity::class.java).putExtra("event_id", id).putExtra("event_occurrence_ts", start + 86400)
        val activity = Robolectric.buildActivity(EventActivity::class.java, intent).setup().get()
        waitFor { activity.binding.eventTitle.text.toString() == "Gym" }
        activity.binding.eventDelete.performClick()
        // First choice in the delete dialog. The expected list below shows that it removes only
        // the opened occurrence.
        pick(0)
        waitFor { activity.isFinishing }
        // Of the three daily starts in the window, only the middle one, start + 86400, is gone.
        assertEquals(listOf(start, start + 2 * 86400), events(start - 60, start + 2 * 86400 + 60).map { it.startTs })
    }

    @Test
    fun taskCompletedForOneOccurrence() {
        // Tomorrow at 09:00 UTC, since now − now % 86400 is today's midnight UTC. With now =
        // 1000000: 1000000 − 49600 + 86400 + 32400 = 1069200.
        val start = now - now % 86400 + 86400 + 9 * 3600
        val id = AppDataStore.eventsDao(context).insertOrUpdate(DetailedItem(null, start, start, "Water plants", repeatInterval = 86400, type = 1))
        val intent = Intent(context, TaskActivity::class.java).putExtra("event_id", id).putExtra("event_occurrence_ts", start + 86400)
        val activity = Robolectric.buildActivity(TaskActivity::class.java, intent).setup().get()
        waitFor { activity.binding.taskTitle.text.toString() == "Water plants" }
        // Marks complete only the occurrence the task screen was opened on, start + 86400.
        activity.binding.toggleMarkComplete.performClick()
        waitFor { activity.isFinishing }

        // Pairs each occurrence's start with whether its FLAG_TASK_COMPLETED bit is set; only the
        // middle day should carry the bit.
        val done = events(start - 60, start + 2 * 86400 + 60).map { it.startTs to (it.flags and DetailedItem.FLAG_TASK_COMPLETED != 0) }
        assertEquals(listOf(start to false, start + 86400 to true, start + 2 * 86400 to false), done)
    }

    @Test
    fun eventTypeRefusedForEmptyOrTakenTitle() {
        // With Work and the default type present, the dialog is tried three times: with an empty
        // title, then with work in lower case, then with a new title.
        helper.insertOrUpdateEventType(EventType(null, "Work", 0))
        val activity = Robolectric.buildActivity(ManageEventTypesActivity::class.java).setup().get()
        activity.binding.addEventType.performClick()
        val dialog = latestDialog()
        val title = dialog.findViewById<android.widget.EditText>(R.id.type_title)!!
        val ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE)

        ok.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.title_missing) }
        title.setText("work")
        ok.performClick()
        // work differs from Work only in case yet counts as already added, so the duplicate check
        // ignores case.
        waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.this_calendar_event_has_already_been_added) }
        assertTrue(dialog.isShowing)
        // Neither refused attempt stored a type, and the dialog stays open for another try.
        assertEquals(2, helper.getEventTypes().size)

        title.setText("Home")
        ok.performClick()
        waitFor { !dialog.isShowing }
        assertEquals(listOf("Home", "Regular event", "Work"), helper.getEventTypes().map { it.title })
    }

    @Test
    fun reminderOfAnOccurrenceSnoozedAndGoneWithTheDeletedEvent() {
        // An occurrence five minutes ahead, in a daily series begun two days earlier, with a
        // ten-minute reminder. The receiver is fired directly for that occurrence, and the
        // notification is looked up by the event id as an Int.
        val occurrence = now + 300
        val start = occurrence - 2 * 86400
        val id = AppDataStore.eventsDao(context).insertOrUpdate(DetailedItem(null, start, start + 600, "Call Ann", reminder1Minutes = 10, repeatInterval = 86400))
        val fire = Intent(context, EventReminderReceiver::class.java).putExtra("event_id", id).putExtra("event_occurrence_ts", occurrence)
        EventReminderReceiver().onReceive(context, fire)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        waitFor { notifications.allNotifications.isNotEmpty() }
        assertEquals("Call Ann", shadowOf(notifications.getNotification(id.toInt())).contentTitle)

        // The notification's first action carries the snooze intent; its saved intent builds the
        // snooze screen.
        val snooze = shadowOf(notifications.getNotification(id.toInt()).actions[0].actionIntent).savedIntent
        val activity = Robolectric.buildActivity(SnoozeReminderActivity::class.java, snooze).setup().get()
        pick(0) // 5 minutes
        waitFor { activity.isFinishing }
        assertNull(notifications.getNotification(id.toInt()))
        assertEquals(5, AppDataStore.getConfig(context).prefs.getInt("snooze_delay", 0))
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        // The next day's reminder stays set beside the snooze.
        assertEquals(2, alarms.scheduledAlarms.size)
        val alarm = alarms.nextScheduledAlarm!!
        // The snooze alarm lands about five minutes out: no earlier than now + 299 seconds and no
        // later than the current clock plus 300000 ms.
        assertTrue(alarm.triggerAtTime >= (now + 299) * 1000 && alarm.triggerAtTime <= System.currentTimeMillis() + 300000)
        // Firing the snooze alarm's own intent brings the reminder back, and its text still shows
        // the original occurrence time, not the snooze time.
        EventReminderReceiver().onReceive(context, shadowOf(alarm.operation).savedIntent)
        waitFor { notifications.getNotification(id.toInt()) != null }
        val shown = notifications.getNotification(id.toInt())
        assertEquals(org.joda.time.DateTime(occurrence * 1000).toString("yyyy-MM-dd HH:mm"), shadowOf(shown).contentText)

        // Tapping the notification opens the editor, and deleting the whole series afterwards must
        // leave no alarm at all, neither the snooze nor the next day's reminder.
        val opened = Robolectric.buildActivity(EventActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup().get()
        waitFor { opened.binding.eventTitle.text.toString() == "Call Ann" }
        assertNotNull(alarms.peekNextScheduledAlarm())
        opened.binding.eventDelete.performClick()
        pick(2) // all occurrences
        waitFor { opened.isFinishing }
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun repeatingEventMovedFromAnOccurrence() {
        // Tomorrow at 12:30, repeating weekly (604800 seconds), with a ten-minute reminder. The
        // editor opens on the second occurrence.
        val start = org.joda.time.DateTime.now().plusDays(1).withTime(12, 30, 0, 0).millis / 1000
        val id = AppDataStore.eventsDao(context).insertOrUpdate(DetailedItem(null, start, start + 3600, "Yoga", reminder1Minutes = 10, repeatInterval = 604800))
        val intent = Intent(context, EventActivity::class.java).putExtra("event_id", id).putExtra("event_occurrence_ts", start + 604800)
        val activity = Robolectric.buildActivity(EventActivity::class.java, intent).setup().get()
        waitFor { activity.binding.eventTitle.text.toString() == "Yoga" }
        activity.binding.eventStartTime.performClick()
        val timePicker = ShadowAlertDialog.getLatestDialog() as android.app.TimePickerDialog
        // The start moves from 12:30 to 13:00, 1800 seconds later, and the end follows to 14:00,
        // keeping the one-hour length.
        timePicker.updateTime(13, 0)
        timePicker.getButton(android.app.TimePickerDialog.BUTTON_POSITIVE).performClick()
        assertEquals("13:00", activity.binding.eventStartTime.text.toString())
        assertEquals("14:00", activity.binding.eventEndTime.text.toString())
        activity.binding.eventSave.performClick()
        waitFor { activity.isFinishing }

        val moved = events(start - 60, start + 604800 + 7200)
        // Both occurrences shift by 1800 seconds, including the first, which was not the one
        // edited. The first also keeps its 3600-second length.
        assertEquals(listOf(start + 1800, start + 604800 + 1800), moved.map { it.startTs })
        assertEquals(start + 1800 + 3600, moved.first().endTs)
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        // The next alarm is the moved first occurrence's reminder: start + 1800 − 600, which is
        // 12:50 tomorrow.
        assertEquals((start + 1800 - 600) * 1000, alarm.triggerAtTime)
    }

    @Test
    fun timeZonePickedKeepsTheClockTime() {
        AppDataStore.getConfig(context).prefs.edit().putBoolean("allow_changing_time_zones", true).apply()
        val start = org.joda.time.DateTime(2030, 5, 1, 9, 0, org.joda.time.DateTimeZone.UTC)
        val id = AppDataStore.eventsDao(context).insertOrUpdate(DetailedItem(null, start.millis / 1000, start.millis / 1000 + 600, "Call", timeZone = "UTC"))
        val activity = Robolectric.buildActivity(EventActivity::class.java, Intent(context, EventActivity::class.java).putExtra("event_id", id)).setup().get()
        waitFor { activity.binding.eventTitle.text.toString() == "Call" }
        activity.binding.eventTimeZone.performClick()
        // The time zone row starts the picker for a result. The same request intent then builds
        // SelectTimeZoneActivity and later receives its result.
        val request = shadowOf(activity).nextStartedActivityForResult

        val picker = Robolectric.buildActivity(SelectTimeZoneActivity::class.java, request.intent).setup().get()
        picker.findViewById<android.widget.EditText>(R.id.time_zone_search).setText("tokyo")
        val list = picker.findViewById<android.widget.ListView>(R.id.select_time_zone_list)
        // Searching tokyo leaves exactly one row, so position 0 is Tokyo.
        assertEquals(1, list.adapter.count)
        list.performItemClick(list, 0, 0)
        val result = shadowOf(picker).resultIntent
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).resultCode, result)
        activity.binding.eventSave.performClick()
        waitFor { activity.isFinishing }

        val saved = AppDataStore.eventsDao(context).getEvent(id)!!
        assertEquals("Asia/Tokyo", saved.timeZone)
        // The clock time of 09:00 is kept in the new zone. 09:00 in Tokyo (UTC+9) is 00:00 UTC,
        // which is 9 × 3600 seconds earlier.
        assertEquals(start.millis / 1000 - 9 * 3600, saved.startTs)
    }

    @Test
    fun repeatingEventEndsOnTheDayPicked() {
        val start = org.joda.time.DateTime.now().plusDays(1).withTime(10, 0, 0, 0)
        val newEvent = Intent(context, EventActivity::class.java).putExtra("new_event_start_ts", start.millis / 1000)
        val activity = Robolectric.buildActivity(EventActivity::class.java, newEvent).setup().get()
        waitFor { activity.eventTypes.isNotEmpty() }
        activity.binding.eventTitle.setText("Course")
        activity.binding.eventRepetitionHolder.performClick()
        pick(1) // every day
        activity.binding.eventRepetitionLimit.performClick()
        val endDialog = latestDialog()
        endDialog.findViewById<android.widget.RadioButton>(R.id.radioInside)!!.performClick()
        val datePicker = ShadowAlertDialog.getLatestDialog() as android.app.DatePickerDialog
        val last = start.plusDays(2)
        // The last day is two days after the start. DatePickerDialog months run 0–11 while Joda's
        // run 1–12, hence the − 1.
        datePicker.updateDate(last.year, last.monthOfYear - 1, last.dayOfMonth)
        datePicker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick()
        endDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.eventSave.performClick()
        waitFor { activity.isFinishing }

        val from = start.millis / 1000
        // The ten-day window yields only three daily starts, so the picked end day itself is
        // included and nothing after it is.
        assertEquals(listOf(from, from + 86400, from + 2 * 86400), events(from - 60, from + 10 * 86400).map { it.startTs })
    }
}
