/*
 * Builds the repetition-end dialog in code and shows it from init, so constructing the class opens
 * it. The checked radio button follows the sign of currentValue: zero checks forever, a positive
 * value till-date, a negative one the count, whose absolute value fills the number field; for
 * example -5 checks count and shows 5. binding returns the views, which the OK listener reads.
 */
package app.calendar.prompt

import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import com.ralrazo.event.planner.reminder.R

/**
 * How a repetition ends: forever (0), at the date it has now (currentValue), or after a number
 * of times (sent negative); OK hands the choice to callback (SelectionClickListener 4).
 */
class RepeatDialog(val activity: android.app.Activity, val currentValue: Long, val callback: (Long) -> Unit) {
    /** The dialog's views: the three choices and the number of times. */
    class Views(context: android.content.Context) {
        val repeatTypeCount = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            setHint(R.string.repeat_count)
        }
        val radioGroup = RadioGroup(context).apply {
            addView(RadioButton(context).apply { id = R.id.repeat_type_forever; setText(R.string.forever) })
            addView(RadioButton(context).apply { id = R.id.repeat_type_till_date; setText(R.string.till_date) })
            addView(RadioButton(context).apply { id = R.id.repeat_type_count; setText(R.string.repeat_count) })
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(radioGroup)
            addView(repeatTypeCount)
        }
    }

    /**
     * Made once per dialog, so binding() always returns the same views the dialog shows.
     */
    private val views = Views(activity)
    var dialog: AlertDialog? = null

    fun binding() = views

    init {
        views.radioGroup.check(
            when {
                currentValue == 0L -> R.id.repeat_type_forever
                currentValue > 0L -> R.id.repeat_type_till_date
                else -> R.id.repeat_type_count
            }
        )
        // Only the count choice prefills the field; for the other two it stays empty, showing its
        // hint.
        if (currentValue < 0L) views.repeatTypeCount.setText((-currentValue).toString())
        dialog = AlertDialog.Builder(activity)
            .setView(views.root)
            .setPositiveButton(R.string.ok, SelectionClickListener(this, 4))
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
