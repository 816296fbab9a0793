package dialogs

import android.content.Context
import com.ralrazo.event.planner.reminder.R

/** The duration dialog's views: the number and its unit, minutes, hours or days. */
class DurationBinding(context: Context) : PeriodViews(
    context,
    listOf(
        Triple(R.id.unit_minutes, R.string.text_minutes, 60),
        Triple(R.id.unit_hours, R.string.text_hours, 3_600),
        Triple(R.id.unit_days, R.string.text_days, 86_400)
    )
)
