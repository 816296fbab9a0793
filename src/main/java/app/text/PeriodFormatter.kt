package app.text

import android.content.Context
import app.billing.BillingManager
import com.ralrazo.event.planner.reminder.R

/**
 * Words for a billing period, given as ISO 8601 (P1M, P7D) or as its unit alone ("d", "w", "m",
 * "y"): the unit for a single one ("month"), the count and plural unit otherwise ("3 months").
 */
object PeriodFormatter {
    @JvmStatic
    fun format(context: Context, period: String): String {
        val parsed = BillingManager.parseBillingPeriod(if (period.length == 1) "P1$period" else period)
        val count = parsed.cycle.toIntOrNull() ?: 1
        val unit = when (parsed.periodType) {
            "d" -> if (count == 1) R.string.text_day else R.string.text_days
            "w" -> if (count == 1) R.string.text_week else R.string.text_weeks
            "y" -> if (count == 1) R.string.text_year else R.string.text_years
            else -> if (count == 1) R.string.text_month else R.string.text_months
        }
        return if (count == 1) context.getString(unit) else "$count ${context.getString(unit)}"
    }
}
