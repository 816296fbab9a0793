package app.widget

import android.app.Activity
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import com.ralrazo.event.planner.reminder.R
import java.io.File

/**
 * Picks a folder, starting at path (the shared storage root when it does not exist): a tap on a
 * subfolder opens it, ".." goes up, OK hands the open folder's path to callback. Hidden folders
 * are listed only with showHidden.
 */
class WidgetPicker(
    val activity: Activity,
    path: String,
    val showHidden: Boolean = false,
    val callback: (String) -> Unit
) {
    private var current: File = File(path).takeIf { it.isDirectory } ?: Environment.getExternalStorageDirectory()
    private var dialog: AlertDialog? = null

    init {
        show()
    }

    private fun show() {
        val folders = current.listFiles { f -> f.isDirectory && (showHidden || !f.name.startsWith(".")) }
            ?.sortedBy { it.name.lowercase() } ?: emptyList()
        val parent = current.parentFile
        val names = (if (parent != null) listOf("..") else emptyList()) + folders.map { it.name }
        dialog = AlertDialog.Builder(activity)
            .setTitle(current.absolutePath)
            .setItems(names.toTypedArray()) { d, which ->
                current = if (parent != null && which == 0) parent else folders[which - if (parent != null) 1 else 0]
                d.dismiss()
                show()
            }
            .setPositiveButton(R.string.ok) { _, _ -> callback(current.absolutePath) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
