package calendar

import android.content.Context
import org.joda.time.DateTime

/** Receives a built month: its title, the 42 day cells (models.MonthDay) and the month shown. */
interface MonthlyCalendarListener {
    fun updateMonthlyWidget(
        context: Context,
        newTitle: String,
        dayCodes: ArrayList<Any?>,
        hideWeekNumbers: Boolean,
        activeMonth: DateTime
    )
}
