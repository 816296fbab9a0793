package app.databinding

import android.view.View
import android.widget.CheckBox

/** An event row's checkbox, toggled by a tap anywhere on the row (ViewClickListener kind 0). */
class EventCheckboxBinding(val root: View, val checkbox: CheckBox)
