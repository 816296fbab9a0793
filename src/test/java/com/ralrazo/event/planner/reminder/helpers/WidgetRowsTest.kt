/*
 * Places a monthly widget, saves its configuration screen and checks that the widgets table holds
 * exactly one row with that id, then broadcasts the widget's deletion and waits for the row to go.
 * Rows are read by a raw query on the rule's in-memory database, and both steps are awaited
 * because the writes land asynchronously.
 */
package com.ralrazo.event.planner.reminder.helpers

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.WidgetListConfigureActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.waitFor
import org.junit.Rule
import testing.InMemoryEventsDatabase

/** A configured widget gets its row in the widgets table, and the row goes with the widget. */
@RunWith(RobolectricTestRunner::class)
class WidgetRowsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    @get:Rule
    val events = InMemoryEventsDatabase()
    private val db get() = events.db

    /**
     * Reads every widget_id in cursor order; the sequence ends at the first failed moveToNext, and
     * use closes the cursor.
     */
    private fun rows(): List<Int> = db.openHelper.readableDatabase.query("SELECT widget_id FROM widgets").use {
        generateSequence { if (it.moveToNext()) it.getInt(0) else null }.toList()
    }

    @Test
    fun widgetRowAddedOnSaveAndRemovedWithTheWidget() {
        val id = shadowOf(AppWidgetManager.getInstance(context)).createWidget(MyWidgetMonthlyProvider::class.java, R.layout.calendar_main)
        val intent = Intent(context, WidgetListConfigureActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val activity = Robolectric.buildActivity(WidgetListConfigureActivity::class.java, intent).setup().get()

        activity.binding.configSave.performClick()
        waitFor { rows() == listOf(id) }

        // The deletion broadcast names the provider's component, so that provider receives it.
        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setComponent(ComponentName(context, MyWidgetMonthlyProvider::class.java))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        )
        waitFor { rows().isEmpty() }
    }
}
