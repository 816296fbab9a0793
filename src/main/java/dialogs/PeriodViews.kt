package dialogs

import android.content.Context
import android.text.InputType
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.android.material.textfield.TextInputEditText

/**
 * A number field over a row of unit radio buttons, built in code for the period and interval
 * dialogs; units are (view id, label, seconds), smallest first.
 */
open class PeriodViews(context: Context, val units: List<Triple<Int, Int, Int>>) {
    val valueField = TextInputEditText(context).apply { inputType = InputType.TYPE_CLASS_NUMBER }
    val unitGroup = RadioGroup(context).apply { orientation = RadioGroup.HORIZONTAL }
    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, 0)
        addView(valueField)
        addView(unitGroup)
    }

    init {
        for ((id, label, _) in units) {
            unitGroup.addView(RadioButton(context).apply { this.id = id; setText(label) })
        }
    }

    // The number field under the names the interval dialogs' listeners read.
    val valueInput get() = valueField
    val dialogCustomIntervalValue get() = valueField

    /** Shows seconds in the largest unit that divides it (the smallest unit when 0 or none does). */
    fun show(seconds: Int) {
        val unit = units.lastOrNull { seconds != 0 && seconds % it.third == 0 } ?: units[0]
        valueField.setText(if (seconds == 0) "" else (seconds / unit.third).toString())
        unitGroup.check(unit.first)
    }
}
