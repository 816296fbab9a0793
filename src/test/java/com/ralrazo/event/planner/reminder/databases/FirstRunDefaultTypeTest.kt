/*
 * Deletes the on-disk events database, rebuilds it through the singleton and checks that first
 * creation seeds event type 1 with the regular-event title and records "1" as the default types
 * version in preferences. Queries go through a single worker thread, and the seeding finishes
 * asynchronously, so the method polls the version preference for up to 10 s before reading the
 * type.
 */
package com.ralrazo.event.planner.reminder.databases

import android.content.Context
import app.data.AppDataStore
import com.ralrazo.event.planner.reminder.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/** The first run's new database gets the default event type (StartupTask kind 0). */
@RunWith(RobolectricTestRunner::class)
class FirstRunDefaultTypeTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Closing and clearing the singleton keeps later tests from reusing this file-backed
        // instance.
        EventsDatabase.instance?.close()
        EventsDatabase.instance = null
    }

    @Test
    fun aNewDatabaseGetsTheDefaultEventType() {
        // Clearing the instance and deleting the file makes getInstance create a brand-new
        // database, which is the case that seeds the default type.
        EventsDatabase.instance = null
        context.deleteDatabase("events.db")
        val dao = EventsDatabase.getInstance(context).eventTypeDao()
        val worker = Executors.newSingleThreadExecutor()
        val end = System.currentTimeMillis() + 10000
        val prefs = AppDataStore.getConfig(context).prefs
        // The first query creates the database; the version is written once the type is in.
        worker.submit<Any?> { dao.getAllEventTypes() }.get()
        while (prefs.getString("default_types_version", null) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }

        assertEquals(context.getString(R.string.regular_event), worker.submit<String> { dao.getEventType(1L)!!.title }.get())
        assertEquals("1", prefs.getString("default_types_version", null))
    }
}
