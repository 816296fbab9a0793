/*
 * Each test builds a fresh CustomizationActivity and drives its text colour row through the colour
 * picker dialog, typing a hex value and pressing the positive button. It then ends with either the
 * toolbar's save action or back. The assertions read the stored config through AppDataStore, so
 * they check what was persisted.
 */
package com.example.base_module.activities

import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.data.AppDataStore
import com.ralrazo.event.planner.reminder.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** A colour picked from the screen's row is saved by the toolbar's save; back offers save or discard. */
@RunWith(RobolectricTestRunner::class)
class CustomizationScreenTest {
    /**
     * JUnit 4 creates a new test instance per method, so every test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(CustomizationActivity::class.java).setup().get()

    /**
     * Returns whichever dialog was shown last; after onBackPressed that is the save-or-discard
     * prompt, not the picker.
     */
    private fun latestDialog() = ShadowAlertDialog.getLatestDialog() as AlertDialog

    /** Opens the text colour row's dialog and confirms hex in it. */
    private fun pickTextColour(hex: String) {
        activity.findViewById<android.view.View>(R.id.customization_text_color_holder).performClick()
        latestDialog().findViewById<EditText>(R.id.color_picker_new_hex)!!.setText(hex)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs work posted by the positive button before the test saves or presses back.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun customColourSaved() {
        pickTextColour("FF00FF")
        activity.getBinding().customizationToolbar.menu.performIdentifierAction(R.string.save, 0)

        // Six hex digits were typed and the stored value is opaque, so the picker adds full alpha:
        // "FF00FF" becomes 0xFFFF00FF.
        assertEquals(0xFFFF00FF.toInt(), AppDataStore.getConfig(activity).textColor)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sharedThemeStaysOnASaveWithoutChanges() {
        // The flag is set on the stored config before a second screen opens, so that screen reads
        // it at creation; a save with no picks must leave it on.
        AppDataStore.getConfig(activity).isUsingSharedTheme = true
        val reopened = Robolectric.buildActivity(CustomizationActivity::class.java).setup().get()
        reopened.getBinding().customizationToolbar.menu.performIdentifierAction(R.string.save, 0)

        assertTrue(AppDataStore.getConfig(activity).isUsingSharedTheme)
    }

    @Test
    fun backWithAnUnsavedPickDiscardsIt() {
        val stored = AppDataStore.getConfig(activity).textColor
        pickTextColour("00FF00")
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        // The negative button is the discard choice; the checks below show that nothing was stored
        // and that the screen still finishes.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(stored, AppDataStore.getConfig(activity).textColor)
        // Guards against the stored value merely matching by chance: the picked green must not be
        // what was saved.
        assertNotEquals(0xFF00FF00.toInt(), AppDataStore.getConfig(activity).textColor)
        assertTrue(activity.isFinishing)
    }
}
