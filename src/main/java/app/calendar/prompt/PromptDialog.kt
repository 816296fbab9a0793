package app.calendar.prompt

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.Toolbar
import app.dialog.ColorPickerDialog

/**
 * Picks the theme colour, painting toolbar with the colour being typed as a preview; callback
 * gets (true, colour) on OK and (false, 0) on cancel, and its owner then repaints the toolbar.
 */
class PromptDialog(val activity: Activity, color: Int, val toolbar: Toolbar, val callback: (Boolean, Int) -> Unit) {
    val picker = ColorPickerDialog(activity, color, false, callback)

    init {
        picker.newHex.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                toolbar.setBackgroundColor(picker.color)
            }
        })
    }
}
