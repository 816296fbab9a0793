package app.events

import android.view.View
import android.widget.ImageView

/**
 * The colour picker's views the first commit's listeners read: its hex field, and the arrow and
 * cursor images tinted when it shows (none in the current layout).
 */
class DialogBinding(
    val colorPickerNewHex: View,
    val colorPickerArrow: ImageView? = null,
    val colorPickerHexArrow: ImageView? = null,
    val colorPickerHueCursor: ImageView? = null
)
