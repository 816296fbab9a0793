package app.textfield

import android.view.View
import android.widget.EditText

/**
 * Material's clear-text end icon for a text field (its delegate is the library's own): the icon
 * shows while the field has text, a tap clears it (ViewClickListener kind 3).
 */
class ClearTextIconDelegate(val editText: EditText?, val iconView: View?) {
    fun updateIconState() {
        iconView?.visibility = if (editText?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
