package app.common

import android.view.View

/** A row with the app's switch, toggled by a tap anywhere on the row (ViewClickListener kind 10). */
class SwitchRowBinding(val root: View, val switchView: View)
