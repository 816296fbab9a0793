/*
 * Launches MainActivity under Robolectric with different intents and settings, then inspects the
 * intents it starts and the day view it shows. The tests check that event extras given to the main
 * screen are forwarded to the editor. They also check that the configured default start time
 * decides the start passed to new events and tasks, and that the day view opens on the date named
 * in the intent.
 */
package com.ralrazo.event.planner.reminder.activities

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.calendar.events.DayFragment
import app.calendar.events.DayFragmentsHolder
import app.data.AppDataStore
import com.ralrazo.event.planner.reminder.R
import models.DetailedItem
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun eventFromSplashOpensTheEditorOnThatOccurrence() {
        // Started with an event id and an occurrence, the main screen must pass both on unchanged
        // to EventActivity.
        val intent = Intent(context, MainActivity::class.java)
            .putExtra("event_id", 42L)
            .putExtra("event_occurrence_ts", 1_700_000_000L)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(EventActivity::class.java.name, started.component!!.className)
        assertEquals(42L, started.getLongExtra("event_id", 0L))
        assertEquals(1_700_000_000L, started.getLongExtra("event_occurrence_ts", 0L))
    }

    @Test
    fun newEventAndTaskStartAtTheDefaultStartTime() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // -1 selects the next full hour: at 14:37 the event starts at 15:00, as nextHour computes.
        // The value is set after setup, so it is read at the click.
        AppDataStore.getConfig(activity).defaultStartTime = -1
        activity.onNewEventClick()
        val event = shadowOf(activity).nextStartedActivity
        assertEquals(EventActivity::class.java.name, event.component!!.className)
        val nextHour = DateTime().withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).plusHours(1)
        assertEquals(nextHour.millis / 1000, event.getLongExtra("new_event_start_ts", 0L))

        // 600 is minutes after midnight: 600 / 60 = 10, so the task starts today at 10:00.
        AppDataStore.getConfig(activity).defaultStartTime = 600
        activity.onNewTaskClick()
        val task = shadowOf(activity).nextStartedActivity
        assertEquals(TaskActivity::class.java.name, task.component!!.className)
        assertEquals(DateTime().withTimeAtStartOfDay().plusHours(10).millis / 1000, task.getLongExtra("new_event_start_ts", 0L))
    }

    @Test
    fun dayViewShowsTheDaysEventsAndGoesToToday() {
        val day = DateTime().minusDays(40).withTime(9, 0, 0, 0)
        // Inserted on a separate thread and joined, so the event is stored before the activity
        // loads the day.
        Thread { AppDataStore.eventsDao(context).insertOrUpdate(DetailedItem(null, day.millis / 1000, day.millis / 1000 + 3600, "Dentist")) }
            .apply { start(); join() }
        val intent = Intent(context, MainActivity::class.java)
            .putExtra("view_to_open", MainActivity.DAILY_VIEW)
            .putExtra("day_code", day.toString("yyyyMMdd"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val holder = activity.currentFragments.last() as DayFragmentsHolder
        // dayCodes is indexed by pager position, so the current page must be the day from
        // day_code, 40 days back.
        val shown = holder.dayCodes[holder.viewPager.currentItem]
        assertEquals(day.toString("yyyyMMdd"), shown)

        val page = holder.childFragmentManager.fragments.filterIsInstance<DayFragment>().first { it.dayCode == shown }
        // The day's events arrive from a background thread.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Up to 100 rounds of idling and 50 ms sleeps, about five seconds, until the page's
            // list has an adapter.
            if (page.list.adapter != null) break
            Thread.sleep(50)
        }
        // ListView creates its child rows only during layout, so the list is measured and laid out
        // before getChildAt.
        page.list.measure(1000, 2000)
        page.list.layout(0, 0, 1000, 2000)
        assertTrue((page.list.getChildAt(0) as TextView).text.endsWith("Dentist"))

        // The toolbar's "go to today" item.
        activity.getMainBinding().mainToolbar.menu.performIdentifierAction(R.id.menu_week, 0)
        assertEquals(DateTime().toString("yyyyMMdd"), holder.dayCodes[holder.viewPager.currentItem])
    }
}
