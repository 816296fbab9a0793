package app.events

import android.view.View
import android.widget.ImageView

/** The colour picker dialog's arrow and cursor views, tinted with the accent colour when it shows. */
class ColorPickerBinding(
    val root: View,
    val colorPickerArrow: ImageView,
    val colorPickerHexArrow: ImageView,
    val colorPickerHueCursor: ImageView,
)
