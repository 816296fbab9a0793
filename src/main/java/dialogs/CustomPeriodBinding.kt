package dialogs

import android.content.Context
import com.ralrazo.event.planner.reminder.R

/**
 * The custom period dialog's views: the number and its unit, days, weeks or months (kind 1), or
 * minutes, hours or days for a reminder's custom interval (kind 13).
 */
class CustomPeriodBinding(context: Context, kind: Int = 1) : PeriodViews(
    context,
    if (kind == 13) listOf(
        Triple(R.id.unit_minutes, R.string.text_minutes, 60),
        Triple(R.id.unit_hours, R.string.text_hours, 3_600),
        Triple(R.id.unit_days, R.string.text_days, 86_400)
    ) else listOf(
        Triple(R.id.unit_days, R.string.text_days, 86_400),
        Triple(R.id.unit_weeks, R.string.text_weeks, 604_800),
        Triple(R.id.unit_months, R.string.text_months, 2_592_000)
    )
) {
    val dialogCustomPeriodValue get() = valueField
    val periodUnitGroup get() = unitGroup
}
