package com.example.base_module.activities

import android.graphics.Color
import app.data.AppDataStore
import app.ui2.CustomizationChangeCallback
import com.ralrazo.event.planner.reminder.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomizationActivityTest {

    /**
     * A primary colour picked in the colour dialog (its callback kind 2) and a text colour (kind 3)
     * are stored by the toolbar's save action, and the screen closes.
     */
    @Test
    fun pickedColoursAreSaved() {
        val activity = Robolectric.buildActivity(CustomizationActivity::class.java).setup().get()
        CustomizationChangeCallback(activity, 2).invoke(true, Color.MAGENTA)
        CustomizationChangeCallback(activity, 3).invoke(true, Color.DKGRAY)

        activity.getBinding().customizationToolbar.menu.performIdentifierAction(R.string.save, 0)

        val config = AppDataStore.getConfig(activity)
        assertEquals(Color.MAGENTA, config.primaryColor)
        assertEquals(Color.DKGRAY, config.textColor)
        assertTrue(activity.isFinishing)
    }

    /** A cancelled or unchanged pick leaves the colours as they were; a theme brings its own. */
    @Test
    fun cancelledPickAndThemeChoice() {
        val activity = Robolectric.buildActivity(CustomizationActivity::class.java).setup().get()
        val stored = activity.getThemeColor()
        CustomizationChangeCallback(activity, 2).invoke(false, Color.MAGENTA)
        CustomizationChangeCallback(activity, 1).invoke(true, activity.getSecondaryColor() + 1)
        assertEquals(stored, activity.getThemeColor())
        assertEquals(AppDataStore.getConfig(activity).backgroundColor, activity.getSecondaryColor())

        activity.updateColors(CustomizationActivity.THEME_BLACK_WHITE, true)
        assertEquals(Color.BLACK, activity.getSecondaryColor())
        assertEquals(CustomizationActivity.THEME_BLACK_WHITE, activity.resolveThemeColor())
    }
}
