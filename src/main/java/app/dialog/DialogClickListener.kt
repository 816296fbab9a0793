package app.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import app.events.DialogBinding
import app.extensions.ComparisonUtils
import com.example.base_module.views.MyEditText
import java.util.LinkedList

/**
 * Mode 0 saves the chosen color and returns it. Mode 1 reports (false, 0). Any other value reports
 * (true, 0) without saving anything.
 */
class DialogClickListener(val owner: ColorPickerDialog, val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(mode){
            0 -> { //color_picker
                val owner = owner
                val newColorHex = (owner.binding as DialogBinding).colorPickerNewHex as MyEditText
                val hex = com.bumptech.glide.d_2.g(newColorHex) // Hex value typed into the field

                // Any length other than six falls back to the HSV state. For example, "ff8800"
                // becomes 0xFFFF8800. Six characters that are not all hex digits fall back alike.
                val color = if (hex.length == 6 && hex.toLongOrNull(16) != null) Color.parseColor("#$hex") else Color.HSVToColor(owner.hsv as FloatArray)
                val activity = owner.activity as Activity

                // Remove the color from wherever it already is from the list
                var recentColors = ComparisonUtils.getConfig(activity).getRecentColors()
                // Removing the color first means a color picked again moves to the front instead
                // of being listed twice.
                recentColors.remove(color)

                // Limit the amount of color history elements (if necessary)
                val maxHistoryElements = 4
                // With 6 stored colors, dropLast(2) keeps the first 4. After addFirst the list
                // never holds more than 5.
                if(recentColors.size > maxHistoryElements) {
                    // Drop the oldest colors
                    recentColors = LinkedList(recentColors.dropLast(recentColors.size - maxHistoryElements))
                }

                // Add the color to the beginning
                recentColors.addFirst(color)
                // Saved as a newline-separated list, newest first.
                ComparisonUtils.getConfig(activity).prefs.edit().putString("color_picker_recent_colors", recentColors.joinToString(separator = "\n")).apply()

                (owner.callback as (Boolean, Int) -> Unit)(true, color)
            }
            1 -> {
                val owner = owner
                (owner.callback as (Boolean, Int) -> Unit)(false, 0)
            }
            else -> {
                val owner = owner
                (owner.callback as (Boolean, Int) -> Unit)(true, 0)
            }
        }
    }
}
