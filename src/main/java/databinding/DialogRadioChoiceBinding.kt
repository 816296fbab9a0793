package databinding

import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import com.ralrazo.event.planner.reminder.R

/** A two-way choice's views: its radio group with the first and the second choice. */
class DialogRadioChoiceBinding(context: Context, first: String, second: String) {
    val choiceGroup = RadioGroup(context).apply {
        addView(RadioButton(context).apply { id = R.id.radio_choice_first; text = first })
        addView(RadioButton(context).apply { id = R.id.radio_choice_second; text = second })
    }
    val root get() = choiceGroup
}
