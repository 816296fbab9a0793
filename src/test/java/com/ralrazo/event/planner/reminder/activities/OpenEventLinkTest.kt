/*
 * Inserts one synced event, opens the main screen with a calendar view link naming that event, and
 * checks that the event editor is started with the stored row's id. The editor start may only
 * appear after several turns of the main looper, so the method keeps idling the looper and polling
 * started activities until the editor shows up or 10 s pass.
 */
package com.ralrazo.event.planner.reminder.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.data.AppDataStore
import models.DetailedItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import testing.InMemoryEventsDatabase

/** A calendar event link opens the synced event it names (CalendarTask kind 2). */
@RunWith(RobolectricTestRunner::class)
class OpenEventLinkTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    @get:Rule
    val events = InMemoryEventsDatabase()

    @Test
    fun linkOpensTheEventWithThatCalendarEventId() {
        // The import id ends in 42, the same number the link's path ends with, and the returned
        // row id is the value the editor must receive as event_id.
        val id = AppDataStore.eventsDao(context).insertOrUpdate(DetailedItem(null, 1000L, 2000L, "Dentist", importId = "3-42"))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.calendar/events/42"), context, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()

        val end = System.currentTimeMillis() + 10000
        var opened: Intent? = null
        // nextStartedActivity hands each intent out once, so a null read keeps the last intent
        // seen instead of clearing it, and any other activity started on the way is passed over
        // until the editor's class appears.
        while (opened?.component?.className != EventActivity::class.java.name) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            opened = shadowOf(activity).nextStartedActivity ?: opened
        }
        assertEquals(id, opened!!.getLongExtra("event_id", 0L))
    }
}
