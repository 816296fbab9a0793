/*
 * Seeds one event type and two events, then types a title prefix into the main screen's search and
 * checks that only the matching title is listed and that tapping its row starts the editor.
 * Results arrive asynchronously, so the method waits until the results list is visible and has an
 * adapter before reading it.
 */
package com.ralrazo.event.planner.reminder.activities

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.adapters.EventListAdapter
import app.data.AppDataStore
import app.models.EventItem
import app.models.EventType
import models.DetailedItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.waitFor
import org.junit.Rule
import testing.InMemoryEventsDatabase

/** Typing in the main screen's search shows the events whose title matches; a tap opens the editor. */
@RunWith(RobolectricTestRunner::class)
class SearchEventsTest {
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule
    val events = InMemoryEventsDatabase()

    @Before
    fun setUp() {
        AppDataStore.getEventQuery(context).insertOrUpdateEventType(EventType(1L, "Regular event", 0xFF1976D2.toInt()))
        // Timestamps are in seconds: both events start 86400 s (one day) from now and end at 90000
        // s, so each lasts 3600 s and is still upcoming.
        val now = System.currentTimeMillis() / 1000
        val dao = AppDataStore.eventsDao(context)
        dao.insertOrUpdate(DetailedItem(null, now + 86400, now + 90000, "Dentist", eventType = 1L))
        dao.insertOrUpdate(DetailedItem(null, now + 86400, now + 90000, "Gym", eventType = 1L))
    }

    @Test
    fun typingATitleListsTheMatchingEvents() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showSearch()
        activity.getMainBinding().mainSearch.binding.topToolbarSearch.setText("Dent")
        val list = activity.getMainBinding().searchResultsList
        waitFor { list.visibility == View.VISIBLE && list.adapter != null }
        // filterIsInstance keeps only event rows out of whatever the adapter holds, and distinct
        // folds several rows of one title into one, so "Dent" must leave exactly Dentist.
        val titles = (list.adapter as EventListAdapter).items.filterIsInstance<EventItem>().map { it.title }.distinct()
        assertEquals(listOf("Dentist"), titles)

        // Measuring and laying out by hand at 1000 by 2000 px makes the list create its child
        // rows, which the search for a row and the click below need.
        list.measure(1000, 2000)
        list.layout(0, 0, 1000, 2000)
        // A row is matched by text ending in the title, as a row's text can carry more before the
        // title.
        val row = (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text.endsWith("Dentist") }
        row.performClick()
        assertEquals(EventActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
