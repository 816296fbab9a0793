/*
 * Renders the monthly widget through the shadow widget manager for a fixed month holding one
 * event, then checks the title, two day cells, the weekday labels and the activity the + button
 * starts. Widget views are built asynchronously, so widgetView idles the main looper and polls
 * until the title is filled. A second method writes caller preferences straight into the
 * CallerPref file and reads them back through TaggedDelegate.
 */
package com.ralrazo.event.planner.reminder.helpers

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.data.AppDataStore
import app.widget.TaggedDelegate
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.EventTypePickerActivity
import models.DetailedItem
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import testing.InMemoryEventsDatabase

@RunWith(RobolectricTestRunner::class)
class MonthlyWidgetTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    @get:Rule
    val events = InMemoryEventsDatabase()

    /**
     * Collects the text of every TextView under the view in depth-first order; a leaf that is not
     * a TextView adds nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /**
     * Polls at most 100 times with 50 ms pauses, about 5 s, returns the view once its title has
     * text, and otherwise fails.
     */
    private fun widgetView(manager: AppWidgetManager, id: Int): View {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val view = shadowOf(manager).getViewFor(id)
            if (view.findViewById<TextView>(R.id.top_value).text.isNotEmpty()) return view
            Thread.sleep(50)
        }
        throw AssertionError("the widget was not updated")
    }

    /**
     * The provider's update shows the month with the event in its day's cell and the weekend labels highlighted;
     * its + opens the new-item chooser (event or other event).
     */
    @Test
    fun updateShowsMonthWithEventOnItsDay() {
        val config = AppDataStore.getConfig(context)
        // The label assertions below confirm that 2 gives a Monday-first week.
        config.firstDayOfWeek = 2
        config.highlightWeekends = true
        config.highlightWeekendsColor = 0xFFFF0000.toInt()
        val month = DateTime(2024, 3, 1, 0, 0)
        // Pinning the provider's month to March 2024 fixes the title and every cell position.
        MyWidgetMonthlyProvider.targetMonth = month
        val start = month.withDayOfMonth(14).withHourOfDay(10)
        // Event times are stored in seconds, so millis are divided by 1000; the event runs on 14
        // March from 10:00 to 11:00.
        AppDataStore.eventsDao(context).insertOrUpdate(
            DetailedItem(null, startTs = start.millis / 1000, endTs = start.plusHours(1).millis / 1000, title = "Dentist")
        )

        val manager = AppWidgetManager.getInstance(context)
        // Recreating the views on every update makes getViewFor return the latest render.
        shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(true)
        val id = shadowOf(manager).createWidget(MyWidgetMonthlyProvider::class.java, R.layout.calendar_main)
        val view = widgetView(manager, id)

        assertEquals("March 2024", view.findViewById<TextView>(R.id.top_value).text.toString())
        // The week starts on Monday; 1 March 2024 is a Friday, so it sits in column 4 and the 14th in cell 17.
        val cell = view.findViewById<ViewGroup>(context.resources.getIdentifier("day_17", "id", context.packageName))
        // Cells count from 0 and day n sits in cell n + 3, so the 14th lands in cell 17, holding
        // its day number followed by the event title.
        assertEquals(listOf("14", "Dentist"), texts(cell))
        assertEquals(listOf("1"), texts(view.findViewById(context.resources.getIdentifier("day_4", "id", context.packageName))))
        // Monday first: Saturday and Sunday are the last two columns.
        val labels = (0..6).map { view.findViewById<TextView>(context.resources.getIdentifier("label_$it", "id", context.packageName)) }
        assertEquals(listOf("M", "T", "W", "T", "F", "S", "S"), labels.map { it.text.toString() })
        // Only the last two labels, indexes 5 and 6 (Saturday and Sunday in Monday-first order),
        // carry the highlight colour.
        assertEquals(listOf(false, false, false, false, false, true, true), labels.map { it.currentTextColor == 0xFFFF0000.toInt() })

        view.findViewById<View>(R.id.top_plus).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click is read from the application's shadow, as the widget view is not attached to
        // an activity.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(EventTypePickerActivity::class.java.name, started.component!!.className)
    }

    /** The caller settings live in CallerPref: a stored switch and theme mode are what the delegate reads. */
    @Test
    fun callerPreferencesReadFromCallerPref() {
        // Before any write the delegate returns the given default true for the switch and 0 for
        // the theme mode.
        val delegate = TaggedDelegate(context, 5)
        assertTrue(delegate.booleanPref("isMissCall", true))
        assertEquals(0, delegate.themeMode)
        context.getSharedPreferences("CallerPref", Context.MODE_PRIVATE).edit()
            .putBoolean("isMissCall", false).putInt("callerThemeMode", 2).apply()
        // The values written after the delegate was built are the ones it now returns, so it reads
        // the file at each access.
        assertEquals(false, delegate.booleanPref("isMissCall", true))
        assertEquals(2, delegate.themeMode)
    }
}
