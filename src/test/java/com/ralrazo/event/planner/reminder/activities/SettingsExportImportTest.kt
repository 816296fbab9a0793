/*
 * Exports the settings to a document, moves them away, then imports the same bytes and checks that
 * every exported value is restored, including the time-zone switch on screen. The shadow content
 * resolver serves the document URI: an output stream is registered before the create-document
 * result is delivered, and the import reads an input stream holding exactly the bytes written.
 * Both file steps finish asynchronously, so the export is awaited by its written text and the
 * import by its success toast.
 */
package com.ralrazo.event.planner.reminder.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.data.AppDataStore
import com.example.base_module.views.MyAppCompatSwitch
import com.ralrazo.event.planner.reminder.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import testing.waitFor

/** The settings are written to a chosen document (kind 17) and read back from a picked one (kind 12). */
@RunWith(RobolectricTestRunner::class)
class SettingsExportImportTest {

    @Test
    fun exportedSettingsComeBackOnImport() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val config = AppDataStore.getConfig(activity)
        // Three values are set before export: week numbers through the config, the snooze delay
        // straight in the preferences, and the time-zone switch by clicking its row.
        config.showWeekNumbers = true
        config.prefs.edit().putInt("snooze_delay", 25).apply()
        val timeZones = activity.findViewById<View>(R.id.settings_allow_changing_time_zones_holder)
        timeZones.performClick()

        activity.findViewById<View>(R.id.settings_export_settings_holder).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the export dialog leads to a create-document request, whose suggested title
        // must start with the settings prefix.
        val create = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.intent.action)
        assertTrue(create.intent.getStringExtra(Intent.EXTRA_TITLE)!!.startsWith("Event_Planner_settings_"))
        val document = Uri.parse("content://documents/settings.txt")
        val written = ByteArrayOutputStream()
        // The stream is registered before the result is delivered, so the export has a destination
        // when it opens the URI.
        shadowOf(activity.contentResolver).registerOutputStream(document, written)
        shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK, Intent().setData(document))
        // The text is read as key=value lines, so snooze_delay=25 and week_numbers=true confirm
        // both values went out.
        waitFor { written.toString().contains("snooze_delay=25") }
        assertTrue(written.toString().contains("week_numbers=true"))

        // Each value is changed from its exported state, and a second click turns the time-zone
        // switch back off, so the import has all three to restore.
        config.showWeekNumbers = false
        config.prefs.edit().putInt("snooze_delay", 5).apply()
        timeZones.performClick()
        activity.findViewById<View>(R.id.settings_import_settings_holder).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The import reads back exactly the bytes the export wrote to the same URI.
        shadowOf(activity.contentResolver).registerInputStream(document, ByteArrayInputStream(written.toByteArray()))
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(document))
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.settings_imported_successfully) }
        assertTrue(config.showWeekNumbers)
        assertEquals(25, config.prefs.getInt("snooze_delay", 0))
        // The time-zone switch row shows the imported value.
        assertTrue(activity.findViewById<MyAppCompatSwitch>(R.id.settings_allow_changing_time_zones).isChecked)
    }
}
