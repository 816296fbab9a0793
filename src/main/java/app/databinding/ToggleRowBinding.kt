package app.databinding

import android.view.View
import android.widget.CompoundButton

/** A row with a switch, toggled by a tap anywhere on the row (ViewClickListener kind 7). */
class ToggleRowBinding(val root: View, val toggleSwitch: CompoundButton)
