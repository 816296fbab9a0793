/*
 * Exercises the export dialog built by ComponentHolder on a live settings screen, with two event
 * types seeded before each test. An empty file name is refused with a toast. A valid name hands
 * the callback the .ics file in the given folder together with the selected type ids. It also
 * stores the folder and the tasks choice in preferences and closes the dialog.
 */
package app.ui

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.data.AppDataStore
import app.models.EventType
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** The settings screen's export dialog (ComponentHolder kind 1). */
@RunWith(RobolectricTestRunner::class)
class ExportEventsDialogTest {
    @get:Rule
    val events = InMemoryEventsDatabase()

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        val helper = AppDataStore.getEventQuery(context)
        // Fixed ids 1 and 2 make the expected list of type ids known in advance.
        helper.insertOrUpdateEventType(EventType(1L, "Regular event", 0xFF1976D2.toInt()))
        helper.insertOrUpdateEventType(EventType(2L, "Work", 0xFFD32F2F.toInt()))
    }

    @Test
    fun exportChecksTheNameThenSavesTheChoicesAndHandsOnFileAndTypes() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val folder = activity.cacheDir.absolutePath
        var result: Pair<File, List<Long>>? = null
        val holder = ComponentHolder(activity, folder, false) { file, ids -> result = file to ids }
        val binding = holder.getBinding()
        // The type list is filled asynchronously, so the test polls until its adapter is set.
        waitFor { binding.exportEventsTypesList.adapter != null }
        // Two types: the type picker shows, every type selected.
        assertEquals(View.VISIBLE, binding.exportEventsPickTypes.visibility)
        assertTrue(binding.exportTasksCheckbox.isChecked)
        // A click on the holder row toggles the checkbox, so the whole row acts as the switch.
        binding.exportTasksCheckboxHolder.performClick()
        assertFalse(binding.exportTasksCheckbox.isChecked)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val export = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // With an empty name, the export stops at the empty-name toast and the callback is never
        // called.
        binding.exportEventsFilename.setText("")
        export.performClick()
        assertEquals(activity.getString(R.string.empty_name), ShadowToast.getTextOfLatestToast())
        assertNull(result)

        binding.exportEventsFilename.setText("plan")
        export.performClick()
        waitFor { result != null }
        // The typed name gets the .ics extension and is placed in the folder passed to the holder.
        assertEquals(File(folder, "plan.ics"), result!!.first)
        // The ids are sorted because the order in which they are handed on is not part of the
        // check.
        assertEquals(listOf(1L, 2L), result!!.second.sorted())
        val prefs = AppDataStore.getConfig(activity).prefs
        assertEquals(folder, prefs.getString("last_export_path", null))
        assertFalse(prefs.getBoolean("export_tasks", true))
        // The dialog is dismissed asynchronously after the export, so its closing is polled.
        waitFor { !dialog.isShowing }
    }
}
