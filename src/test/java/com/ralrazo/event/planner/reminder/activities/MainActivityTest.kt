package com.ralrazo.event.planner.reminder.activities

import android.content.Intent
import app.data.AppDataStore
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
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
        AppDataStore.getConfig(activity).defaultStartTime = -1
        activity.onNewEventClick()
        val event = shadowOf(activity).nextStartedActivity
        assertEquals(EventActivity::class.java.name, event.component!!.className)
        val nextHour = DateTime().withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).plusHours(1)
        assertEquals(nextHour.millis / 1000, event.getLongExtra("new_event_start_ts", 0L))

        AppDataStore.getConfig(activity).defaultStartTime = 600
        activity.onNewTaskClick()
        val task = shadowOf(activity).nextStartedActivity
        assertEquals(TaskActivity::class.java.name, task.component!!.className)
        assertEquals(DateTime().withTimeAtStartOfDay().plusHours(10).millis / 1000, task.getLongExtra("new_event_start_ts", 0L))
    }
}
