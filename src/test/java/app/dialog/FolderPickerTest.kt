/*
 * Walks the settings screen's automatic-backup dialog into its folder picker over a folder tree
 * created on the test's external storage. The stored backup folder makes the picker open at
 * Backups, which holds a Work folder. The test opens Work from the list, creates Trips inside it
 * through the neutral button and the name prompt, and checks that the directory exists on disk. It
 * then polls until the backup dialog's folder row shows the new folder.
 */
package app.dialog

import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.data.AppDataStore
import app.paywall.BrowseAdapter
import com.example.base_module.views.MyRecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.SettingsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import testing.waitFor

/** The automatic backup's folder row opens the folder picker, which lists and opens folders and makes a new one. */
@RunWith(RobolectricTestRunner::class)
class FolderPickerTest {

    /**
     * Searches the view tree depth-first, testing the view itself before its children, and returns
     * the first view of the given class, or null when none matches.
     */
    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }

    @Test
    fun aFolderCreatedInTheOpenedFolderIsPicked() {
        val backups = File(Environment.getExternalStorageDirectory(), "Backups")
        File(backups, "Work").mkdirs()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        AppDataStore.getConfig(activity).prefs.edit().putString("auto_backup_folder", backups.absolutePath).apply()

        activity.findViewById<View>(R.id.settings_enable_automatic_backups_holder).performClick()
        val backupDialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The folder row is the first child of the group that holds the dialog's first text input,
        // and clicking it opens the picker.
        val folderRow = (backupDialog.window!!.decorView.find(TextInputEditText::class.java)!!.parent as ViewGroup).getChildAt(0) as TextView
        folderRow.performClick()

        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val list = picker.window!!.decorView.find(MyRecyclerView::class.java)!!
        // The picker fills its list asynchronously, so the test polls until the adapter has
        // entries before reading them.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        val entries = (list.adapter as BrowseAdapter).items
        // Measuring and laying out the list by hand creates the view holders; without a layout
        // pass findViewHolderForAdapterPosition finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(entries.indexOfFirst { it.name == "Work" })!!.itemView.performClick()
        // A folder with no folders in it stays open: the picker offers Create folder.
        waitFor { (list.adapter as BrowseAdapter).items.isEmpty() }
        assertTrue(picker.isShowing)

        // The neutral button opens the name prompt, and its positive button makes the folder
        // inside the folder that is currently open, here Work.
        picker.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        val create = ShadowDialog.getLatestDialog() as AlertDialog
        create.window!!.decorView.find(TextInputEditText::class.java)!!.setText("Trips")
        create.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        assertTrue(File(backups, "Work/Trips").isDirectory)
        // Creating the folder also selects it; the row's text changes asynchronously, so it is
        // polled until it ends with Trips.
        waitFor { folderRow.text.toString().endsWith("Trips") }
    }
}
