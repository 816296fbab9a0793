package dialogs

import android.content.Context
import com.ralrazo.event.planner.reminder.R

/** The custom period dialog's views: the number and its unit, days, weeks or months. */
class CustomPeriodBinding(context: Context) : PeriodViews(
    context,
    listOf(
        Triple(R.id.unit_days, R.string.text_days, 86_400),
        Triple(R.id.unit_weeks, R.string.text_weeks, 604_800),
        Triple(R.id.unit_months, R.string.text_months, 2_592_000)
    )
) {
    val dialogCustomPeriodValue get() = valueField
    val periodUnitGroup get() = unitGroup
}
