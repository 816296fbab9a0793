/*
 * Stores event type 1 and a "Dentist" event, points the stored export path at the cache directory,
 * and taps the export row in SettingsActivity. The test then types "plan" as the file name and
 * confirms the dialog. It waits for the success toast and reads plan.ics. Each wait uses waitFor,
 * because the dialog, its list and the write all complete asynchronously.
 */
package app.calendar.prompt

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.data.AppDataStore
import app.models.EventType
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.SettingsActivity
import models.DetailedItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import testing.waitFor
import org.junit.Rule
import testing.InMemoryEventsDatabase

/** The settings row's export writes the chosen events to the named .ics file. */
@RunWith(RobolectricTestRunner::class)
class ExportIcsTest {
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule
    val events = InMemoryEventsDatabase()

    @Before
    fun setUp() {
        // The type is stored before the event that refers to eventType 1L.
        AppDataStore.getEventQuery(context).insertOrUpdateEventType(EventType(1L, "Regular event", 0xFF1976D2.toInt()))
        val now = System.currentTimeMillis() / 1000
        // The event starts one hour from now and ends an hour later.
        AppDataStore.eventsDao(context).insertOrUpdate(DetailedItem(null, now + 3600, now + 7200, "Dentist", eventType = 1L))
    }

    @Test
    fun exportWritesTheEventsToTheNamedFile() {
        val folder = context.cacheDir.absolutePath
        // apply() updates the in-memory preferences at once, so SettingsActivity reads this folder
        // even though the disk write is still pending.
        AppDataStore.getConfig(context).prefs.edit().putString("last_export_path", folder).apply()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.settings_export_events_holder).performClick()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Waits until the event-type list has an adapter, so the dialog has finished setting up
        // before the name is typed and confirmed.
        waitFor { dialog.findViewById<RecyclerView>(R.id.export_events_types_list)!!.adapter != null }
        dialog.findViewById<EditText>(R.id.export_events_filename)!!.setText("plan")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The typed name "plan" is expected to gain the .ics extension inside the stored folder.
        val file = File(folder, "plan.ics")
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.exporting_successful), ShadowToast.getTextOfLatestToast())
        val text = file.readText()
        // The file text is passed as the failure message, so a failing run shows what was actually
        // written.
        assertTrue(text, text.startsWith("BEGIN:VCALENDAR") && text.contains("SUMMARY:Dentist"))
    }
}
