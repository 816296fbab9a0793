package app.ui1

import android.app.Activity
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.ralrazo.event.planner.reminder.R

/**
 * The export-settings dialog: the file name to write, suggested from defaultPath (its last part),
 * and, unless hidePath, the folder it goes to. OK hands callback the folder and the file name; a
 * blank or invalid name keeps the dialog open with a toast.
 */
class UiHolder(val activity: Activity, defaultPath: String, val hidePath: Boolean, val callback: (String, String) -> Any?) {
    val folder: String = defaultPath.substringBeforeLast('/', "")
    val filenameField = EditText(activity).apply {
        inputType = InputType.TYPE_CLASS_TEXT
        setText(defaultPath.substringAfterLast('/'))
    }
    var dialog: AlertDialog? = null

    init {
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, 0)
            if (!hidePath && folder.isNotEmpty()) addView(TextView(activity).apply { text = folder })
            addView(filenameField)
        }
        val alert = AlertDialog.Builder(activity)
            .setTitle(R.string.export_settings)
            .setView(root)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .show()
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val name = filenameField.text.toString().trim()
            if (name.isEmpty() || name.contains('/')) {
                Toast.makeText(activity, R.string.invalid_name, Toast.LENGTH_SHORT).show()
            } else {
                alert.dismiss()
                callback(folder, name)
            }
        }
        dialog = alert
    }
}
