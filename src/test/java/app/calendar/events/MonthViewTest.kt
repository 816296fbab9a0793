/*
 * Launches MainActivity with events already stored in an InMemoryEventsDatabase and checks several
 * calendar screens: the month-with-day view, the monthly grid with its tapped-day view, and the
 * week and year views chosen from the change-view dialog. The stored "view" preference decides
 * which fragment the activity opens, so it is written before the activity is built. Loading
 * happens off the main thread, so results are awaited either with an idle-and-sleep loop or with
 * waitFor before anything is asserted.
 */
package app.calendar.events

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.adapters.EventListAdapter
import app.data.AppDataStore
import app.models.EventType
import app.models.EventItem
import com.example.base_module.views.MyRecyclerView
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.MainActivity
import com.ralrazo.event.planner.reminder.views.MonthViewWrapper
import models.DetailedItem
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import databinding.Holder
import fragments.YearViewShopping
import testing.InMemoryEventsDatabase
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class MonthViewTest {
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule
    val db = InMemoryEventsDatabase()

    /** The month with day view (stored view 7): its grid gets the month's six weeks, today's events are listed below it, the toolbar shows the month. */
    @Test
    fun monthShowsSixWeeksAndTodaysEvents() {
        // Today at 09:00 in epoch seconds; the end adds 3600 seconds, so the event lasts one hour.
        val start = DateTime().withTime(9, 0, 0, 0).millis / 1000
        // join() waits for the insert thread to finish, so the row exists before the activity
        // queries.
        Thread { AppDataStore.eventsDao(context).insertOrUpdate(DetailedItem(null, start, start + 3600, "Standup")) }
            .apply { start(); join() }
        // commit() writes synchronously, so the view is stored before MainActivity reads it.
        AppDataStore.getConfig(context).prefs.edit().putInt("view", 7).commit()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val month = activity.currentFragments.last() as MonthFragment
        val list = month.binding.secondary as MyRecyclerView
        // The month and the day's events arrive from background threads.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter != null) break
            Thread.sleep(50)
        }
        // Six weeks of seven days each gives 42 grid days.
        assertEquals(42, (month.binding.quinary as MonthViewWrapper).days.size)
        val titles = (list.adapter as EventListAdapter).items.filterIsInstance<EventItem>().map { it.title }
        assertEquals(listOf("Standup"), titles)
        assertEquals(DateTime().toString("MMMM yyyy"), activity.getMainBinding().mainToolbar.title)
    }

    /**
     * The monthly view (stored view 1) shows the month's grid, today's event of colour 0 in its
     * type's colour; a tapped day opens the day view on it over the grid, back closes it.
     */
    @Test
    fun monthlyViewOpensTheTappedDay() {
        // 0xFF3366CC does not fit in an Int, so Kotlin reads it as a Long; toInt() keeps the ARGB
        // bits and yields a negative Int.
        val typeColor = 0xFF3366CC.toInt()
        val typeId = AppDataStore.eventTypesDao(context).insertEventType(EventType(null, "Work", typeColor))
        val start = DateTime().withTime(9, 0, 0, 0).millis / 1000
        AppDataStore.eventsDao(context).insertOrUpdate(DetailedItem(null, start, start + 3600, "Breakfast meeting", eventType = typeId))
        AppDataStore.getConfig(context).prefs.edit().putInt("view", 1).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The grid is found by searching every view under fragments_holder for the first
        // MonthViewWrapper.
        val grid = activity.findViewById<ViewGroup>(R.id.fragments_holder).allViews.filterIsInstance<MonthViewWrapper>().first()
        waitFor { grid.childCount > 1 }
        assertEquals(DateTime().toString("MMMM yyyy"), activity.getMainBinding().mainToolbar.title)
        // first throws if no grid day is marked as today.
        val today = grid.days.map { it as models.MonthDay }.first { it.isToday }
        assertEquals(listOf("Breakfast meeting" to typeColor), today.dayEvents.map { it.title to it.color })

        // Child 1 + i is taken to be day i, as the assertion below compares the opened day with
        // days[10].
        grid.getChildAt(1 + 10).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val day = activity.supportFragmentManager.findFragmentById(R.id.dayViewShopping) as DayFragmentsHolder
        // The day pager opens on the tapped day's code.
        assertEquals((grid.days[10] as models.MonthDay).code, day.dayCodes[day.viewPager.currentItem])
        activity.onBackPressedDispatcher.onBackPressed()
        // Back removes the day fragment, leaving the grid.
        assertEquals(null, activity.supportFragmentManager.findFragmentById(R.id.dayViewShopping))
    }

    /**
     * Picked in "change view": the week view shows today's event in its day's column, the year view
     * its twelve months, each with its own events (ActionDispatcher kind 1; one over two months in both).
     */
    @Test
    fun weekAndYearViewsFromChangeView() {
        val start = DateTime().withTime(9, 0, 0, 0).millis / 1000
        AppDataStore.eventsDao(context).insertOrUpdate(DetailedItem(null, start, start + 3600, "Review"))
        // The event starts at 22:00 on 31 January and lasts four hours, ending on 1 February, so
        // it belongs to both months.
        val turn = DateTime(DateTime().year, 1, 31, 22, 0)
        AppDataStore.eventsDao(context).insertOrUpdate(DetailedItem(null, turn.millis / 1000, turn.plusHours(4).millis / 1000, "Turn"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Opens the filter menu item, clicks the item at the given index in the dialog that
        // appears, then idles so the new fragment is attached.
        fun pick(index: Int) {
            activity.getMainBinding().mainToolbar.menu.performIdentifierAction(R.id.filter, 0)
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, 0)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Index 1 leads to the week view here, and index 4 below leads to the year view.
        pick(1)
        val week = activity.currentFragments.last() as Callback
        waitFor { "Review" in texts(week.requireView()) }

        pick(4)
        val year = activity.currentFragments.last() as YearViewShopping
        // Month names come from Joda-Time in the default locale, matching what the year view is
        // expected to show.
        val months = (1..12).map { DateTime().withMonthOfYear(it).toString("MMMM") }
        assertTrue(texts(year.requireView()).containsAll(months))
        assertEquals(DateTime().year.toString(), activity.getMainBinding().mainToolbar.title)
        // For each month the expected titles are: "Turn" in January and February, and "Review" in
        // the current month. In March that gives {"Review"}; if the current month is February, it
        // gives {"Turn", "Review"}.
        val expected = (1..12).map { m -> setOfNotNull(if (m <= 2) "Turn" else null, if (m == DateTime().monthOfYear) "Review" else null) }
        waitFor { year.page.monthHolders.map { (it as Holder).smallMonthView.getEvents().orEmpty().map { e -> e.title }.toSet() } == expected }
    }

    /**
     * Collects texts depth-first in child order; EditText counts too, since it extends TextView.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
