/*
 * Seeds an in-memory events table with three events placed around the current time and runs the
 * start-up background task. It then reads Robolectric's alarm and notification shadows to see
 * which event got the next alarm and which got a notification.
 */
package app.ui4

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import app.calendar.EventReminders
import app.data.AppDataStore
import models.DetailedItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import testing.InMemoryEventsDatabase

/** On start (BackgroundTask kind 2) the next reminders are set again and events under way notified. */
@RunWith(RobolectricTestRunner::class)
class RemindersOnStartTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    @get:Rule
    val events = InMemoryEventsDatabase()
    /**
     * Seconds since the epoch; events and reminder times are in seconds, and the alarm check
     * converts back to milliseconds.
     */
    private val now = System.currentTimeMillis() / 1000

    @Test
    fun remindersSetAgainAndEventUnderWayNotified() {
        val dao = AppDataStore.eventsDao(context)
        // Starts in one hour with a 30-minute reminder, so its alarm falls at now + 3600 - 1800
        // seconds, for example now + 1800.
        val upcoming = dao.insertOrUpdate(DetailedItem(null, now + 3600, now + 7200, "Dentist", reminder1Minutes = 30))
        val underWay = dao.insertOrUpdate(DetailedItem(null, now - 600, now + 600, "Standup", reminder1Minutes = 5))
        // Same time window as Standup but with no reminder minutes, so it must not be notified
        // even though it is under way.
        val noReminder = dao.insertOrUpdate(DetailedItem(null, now - 600, now + 600, "Lunch"))

        BackgroundTask(context, 2).invoke()

        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // Worked: (now + 3600 - 30 * 60) * 1000 gives (now + 1800) * 1000 ms, the shadow's trigger
        // time.
        assertEquals((now + 3600 - 30 * 60) * 1000, alarm.triggerAtTime)
        // The alarm's PendingIntent carries the id that insertOrUpdate returned under
        // EventReminders.EVENT_ID.
        assertEquals(upcoming, shadowOf(alarm.operation).savedIntent.getLongExtra(EventReminders.EVENT_ID, 0))
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Notifications are looked up by the event id cast to Int.
        assertNotNull(notifications.getNotification(underWay.toInt()))
        assertNull(notifications.getNotification(noReminder.toInt()))
        assertNull(notifications.getNotification(upcoming.toInt()))
    }
}
