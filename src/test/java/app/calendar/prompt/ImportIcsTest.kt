/*
 * Writes a one-event iCalendar file to the cache directory and taps the import row in
 * SettingsActivity. It answers the file picker the row starts with that file's Uri, then confirms
 * the dialog that follows. The test expects a success toast and the event's UID among the stored
 * import IDs. Event type 1 is stored first, in setUp.
 */
package app.calendar.prompt

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.data.AppDataStore
import app.models.EventType
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.SettingsActivity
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

/** The settings row's import reads the picked .ics file into the events. */
@RunWith(RobolectricTestRunner::class)
class ImportIcsTest {
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule
    val events = InMemoryEventsDatabase()

    @Before
    fun setUp() {
        AppDataStore.getEventQuery(context).insertOrUpdateEventType(EventType(1L, "Regular event", 0xFF1976D2.toInt()))
    }

    @Test
    fun thePickedFileAddsItsEvent() {
        val ics = File(context.cacheDir, "picked.ics")
        // The iCalendar lines end in CRLF, and the Z suffix marks the start and end times as UTC.
        ics.writeText(
            "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nBEGIN:VEVENT\r\nUID:dentist@test\r\nDTSTART:20300101T100000Z\r\n" +
                "DTEND:20300101T110000Z\r\nSUMMARY:Dentist\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n"
        )
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.settings_import_events_holder).performClick()
        // The row starts the picker for a result, and the picker must be an ACTION_GET_CONTENT
        // request.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Delivers RESULT_OK with the file's Uri to the activity, as if the user had picked the
        // file.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(ics)))

        // The confirmation dialog appears only after the file has been read, so the test waits
        // until it is showing.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.importing_successful), ShadowToast.getTextOfLatestToast())
        // The event's UID, dentist@test, is what records the imported event.
        assertTrue(AppDataStore.eventsDao(context).getImportIds().contains("dentist@test"))
    }
}
