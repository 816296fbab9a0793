package app.calendar.events

import android.os.Looper
import app.adapters.EventListAdapter
import app.data.AppDataStore
import app.models.EventItem
import com.example.base_module.views.MyRecyclerView
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.MainActivity
import models.DetailedItem
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventsListTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The main screen's events list runs from one day back (display_past_events): two days ago is left out, three days ahead is
     * listed; with fewer than 30 events the six months ahead widen by 90 days, so seven months ahead is listed too.
     */
    @Test
    fun listRunsFromOneDayBackAndWidensBelow30Events() {
        val old = DateTime().minusDays(2).withTime(9, 0, 0, 0).millis / 1000
        val soon = DateTime().plusDays(3).withTime(9, 0, 0, 0).millis / 1000
        val later = DateTime().plusMonths(7).withTime(9, 0, 0, 0).millis / 1000
        Thread {
            AppDataStore.eventsDao(context).insertOrUpdate(DetailedItem(null, old, old + 3600, "Old"))
            AppDataStore.eventsDao(context).insertOrUpdate(DetailedItem(null, soon, soon + 3600, "Soon"))
            AppDataStore.eventsDao(context).insertOrUpdate(DetailedItem(null, later, later + 3600, "Later"))
        }.apply { start(); join() }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = activity.currentFragments.last() as EventsFragment
        val list = fragment.requireView().findViewById<MyRecyclerView>(R.id.events_list)
        // The events arrive from a background thread.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter != null) break
            Thread.sleep(50)
        }
        val titles = (list.adapter as EventListAdapter).items.filterIsInstance<EventItem>().map { it.title }
        assertEquals(listOf("Soon", "Later"), titles)
    }
}
