package com.example.base_module.activities

import android.graphics.Color
import app.data.AppDataStore
import com.ralrazo.event.planner.reminder.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomizationActivityTest {

    /** A picked primary colour is stored by the toolbar's save action, and the screen closes. */
    @Test
    fun savedColourIsStored() {
        val activity = Robolectric.buildActivity(CustomizationActivity::class.java).setup().get()
        activity.setThemeColor(Color.MAGENTA)
        activity.markChanged()
        assertFalse(activity.isFinishing)

        activity.getBinding().customizationToolbar.menu.performIdentifierAction(R.string.save, 0)

        assertEquals(Color.MAGENTA, AppDataStore.getConfig(activity).primaryColor)
        assertTrue(activity.isFinishing)
    }

    /** Picking a predefined theme brings its colours; discarding goes back to the stored ones. */
    @Test
    fun themeChoiceAndDiscard() {
        val activity = Robolectric.buildActivity(CustomizationActivity::class.java).setup().get()
        val stored = AppDataStore.getConfig(activity).backgroundColor
        activity.updateColors(CustomizationActivity.THEME_BLACK_WHITE, true)
        assertEquals(Color.BLACK, activity.getSecondaryColor())
        assertEquals(CustomizationActivity.THEME_BLACK_WHITE, activity.resolveThemeColor())

        activity.restoreDefaults()
        assertEquals(stored, activity.getSecondaryColor())
        assertEquals(stored, AppDataStore.getConfig(activity).backgroundColor)
    }
}
