package com.ralrazo.event.planner.reminder.helpers

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import app.data.AppDataStore
import android.widget.EditText
import android.widget.TextView
import app.ui.callbacks.MonthlyColorCallback
import app.ui.callbacks.WidgetListBoolIntCallback
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.WidgetListConfigureActivity
import com.ralrazo.event.planner.reminder.activities.WidgetMonthlyConfigureActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private fun configureIntent(cls: Class<out Activity>) = Intent().setClassName("com.ralrazo.event.planner.reminder", cls.name)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)

    /** Runs the main looper until done holds (the month is built off the main thread), at most 5 s. */
    private fun awaitMain(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * The list widget's screen: picked background (with the seek bar's transparency) and text colours
     * are stored on save, a cancelled pick changes nothing, and the host gets RESULT_OK with the id.
     */
    @Test
    fun listConfigureSavesColours() {
        val activity = Robolectric.buildActivity(WidgetListConfigureActivity::class.java, configureIntent(WidgetListConfigureActivity::class.java)).setup().get()
        WidgetListBoolIntCallback(activity, 0).invoke(true, Color.BLUE)
        activity.binding.configBgSeekbar.progress = 50
        WidgetListBoolIntCallback(activity, 1).invoke(true, Color.YELLOW)
        WidgetListBoolIntCallback(activity, 1).invoke(false, Color.RED)

        activity.binding.configSave.performClick()

        val config = AppDataStore.getConfig(activity)
        assertEquals(Color.argb(127, 0, 0, 255), config.widgetBgColor)
        assertEquals(Color.YELLOW, config.widgetTextColor)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(7, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }

    /**
     * The monthly widget's screen: its preview shows the provider's month, the text colour picker opens on the text colour, picked colours
     * and the seek bar's transparency are stored on save, the provider is asked to update just this
     * widget, and the host gets RESULT_OK with the id.
     */
    @Test
    fun monthlyConfigureSavesColoursAndUpdatesTheWidget() {
        val activity = Robolectric.buildActivity(WidgetMonthlyConfigureActivity::class.java, configureIntent(WidgetMonthlyConfigureActivity::class.java)).setup().get()
        // The preview gets the provider's month: 42 cells and the month's title.
        awaitMain { activity.monthDays.isNotEmpty() }
        assertEquals(42, activity.monthDays.size)
        assertEquals(MyWidgetMonthlyProvider.targetMonth.toString("MMMM yyyy"), activity.binding.mTopValue.text.toString())
        MonthlyColorCallback(activity, 0).invoke(true, Color.GREEN)
        activity.binding.configBgSeekbar.progress = 40
        MonthlyColorCallback(activity, 1).invoke(true, Color.MAGENTA)
        activity.binding.configTextColor.performClick()
        assertEquals("FF00FF", ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.color_picker_new_hex).text.toString())
        ShadowDialog.getLatestDialog().dismiss()

        val manager = AppWidgetManager.getInstance(activity)
        val placed = shadowOf(manager).createWidget(MyWidgetMonthlyProvider::class.java, R.layout.calendar_main)
        val title = { shadowOf(manager).getViewFor(placed).findViewById<TextView>(R.id.top_value) }
        awaitMain { title().text.isNotEmpty() && title().currentTextColor == Color.WHITE }
        assertEquals(Color.WHITE, title().currentTextColor)

        activity.binding.configSave.performClick()

        // The system's update broadcast reaches the provider (its manifest receiver), which redraws in the new text colour.
        awaitMain { title().currentTextColor == Color.MAGENTA }
        assertEquals(Color.MAGENTA, title().currentTextColor)
        val config = AppDataStore.getConfig(activity)
        assertEquals(Color.argb(102, 0, 255, 0), config.widgetBgColor)
        assertEquals(Color.MAGENTA, config.widgetTextColor)
        val update = shadowOf(activity.application).broadcastIntents.last { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE }
        assertEquals(MyWidgetMonthlyProvider::class.java.name, update.component!!.className)
        assertArrayEquals(intArrayOf(7), update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(7, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }
}
