package app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.ralrazo.event.planner.reminder.R

/**
 * Picks a colour by its hex value or among the recent ones; OK (DialogClickListener 0) hands
 * (true, colour) to callback and keeps the colour first among the recent ones (at most 5), Cancel
 * and cancelling (DialogClickListener 1, DialogCancelListener 1) hand (false, 0).
 * flags is the default-argument mask its callers pass.
 */
class ColorPickerDialog(
    val activity: Activity,
    var color: Int,
    val removeDimmedBackground: Boolean = false,
    val callback: (Boolean, Int) -> Unit,
    flags: Int = 0
) {
    val view: View = activity.layoutInflater.inflate(R.layout.dialog_color_picker, null)
    val newHex: EditText = view.findViewById(R.id.color_picker_new_hex)
    val newColor: View = view.findViewById(R.id.color_picker_new_color)
    val dialog: AlertDialog

    // The hex field and the colour as hue, saturation and value, under the names the first
    // commit's colour picker listeners read.
    val binding = app.events.DialogBinding(newHex)
    var alertDialog: AlertDialog? = null
    val hsv: FloatArray get() = FloatArray(3).also { Color.colorToHSV(color, it) }

    init {
        newHex.setText(hex(color))
        newColor.setBackgroundColor(color)
        newHex.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s?.length == 6) {
                    try {
                        color = Color.parseColor("#$s")
                        newColor.setBackgroundColor(color)
                    } catch (e: IllegalArgumentException) {
                    }
                }
            }
        })
        val recent = view.findViewById<LinearLayout>(R.id.recent_colors)
        for (c in getRecentColors(activity)) {
            recent.addView(View(activity).apply {
                setBackgroundColor(c)
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                setOnClickListener { newHex.setText(hex(c)) }
            })
        }
        dialog = AlertDialog.Builder(activity)
            .setView(view)
            .setPositiveButton(R.string.ok, DialogClickListener(this, 0))
            .setNegativeButton(R.string.cancel, DialogClickListener(this, 1))
            .setOnCancelListener(DialogCancelListener(this, 1))
            .show()
        alertDialog = dialog
        if (removeDimmedBackground) dialog.window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    companion object {
        const val RECENT_COLORS = "color_picker_recent_colors"

        private fun hex(color: Int) = String.format("%06X", 0xFFFFFF and color)

        @JvmStatic
        fun getRecentColors(context: Context): ArrayList<Int> =
            ArrayList(
                context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getString(RECENT_COLORS, "")!!
                    .split("\n").mapNotNull { it.toIntOrNull() }
            )
    }
}
