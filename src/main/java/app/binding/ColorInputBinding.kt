/*
 * Inflates the custom colour layout and looks up its two views once, in the constructor; c() hands
 * back the inflated root.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.ralrazo.event.planner.reminder.R

/** The custom colour dialog's views (layout dialog_custom_color). */
class ColorInputBinding(val root: LinearLayout) : f1.a_2 {
    /**
     * A layout without this id fails when the binding is made, not on first use.
     */
    val colorInput: EditText = root.findViewById(R.id.color_input)
    val colorGroup: RadioGroup = root.findViewById(R.id.color_group)

    override fun c(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ColorInputBinding =
            ColorInputBinding(inflater.inflate(R.layout.dialog_custom_color, null, false) as LinearLayout)
    }
}
