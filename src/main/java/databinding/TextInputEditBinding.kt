package databinding

import android.content.Context
import com.ralrazo.event.planner.reminder.R
import dialogs.PeriodViews

/** The custom repeat interval dialog's views: the number and its unit, days to years. */
class TextInputEditBinding(context: Context) : PeriodViews(
    context,
    listOf(
        Triple(R.id.unit_days, R.string.text_days, 86_400),
        Triple(R.id.unit_weeks, R.string.text_weeks, 604_800),
        Triple(R.id.unit_months, R.string.text_months, 2_592_001),
        Triple(R.id.unit_years, R.string.text_years, 31_536_000)
    )
) {
    val dialogCustomRepeatIntervalValue get() = valueField
    val intervalUnitGroup get() = unitGroup
}
