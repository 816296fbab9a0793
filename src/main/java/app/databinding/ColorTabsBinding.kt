package app.databinding

import android.view.View
import android.widget.RadioGroup

/** The colour picker's tabs; a tap on the colour tab's holder checks it (ViewClickListener kind 9). */
class ColorTabsBinding(val root: View, val tabGroup: RadioGroup)
