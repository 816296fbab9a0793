package app.databinding

import android.view.View
import android.widget.CheckBox

/** A task row's checkbox, toggled by a tap anywhere on the row (ViewClickListener kind 2). */
class TaskCheckboxBinding(val root: View, val checkbox: CheckBox)
