package app.events

import android.view.View

/** The colour picker's views the first commit's listeners read: its hex field. */
class DialogBinding(val colorPickerNewHex: View)
