package com.ralrazo.event.planner.reminder.helpers

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import app.data.AppDataStore
import app.ui.callbacks.WidgetListBoolIntCallback
import com.ralrazo.event.planner.reminder.activities.WidgetListConfigureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private fun configureIntent(cls: Class<out Activity>) = Intent().setClassName("com.ralrazo.event.planner.reminder", cls.name)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)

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
}
