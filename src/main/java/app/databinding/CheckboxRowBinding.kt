package app.databinding

import android.view.View
import android.widget.CheckBox

/** A settings row with a checkbox, toggled by a tap anywhere on the row (ViewClickListener kind 12). */
class CheckboxRowBinding(val root: View, val checkbox: CheckBox)
