/*
 * Handles a date chosen in a DatePickerDialog for one of two owners, picked by mode. Mode 0 writes
 * the date into a TaskActivity's task date, refreshes its label and calls updateDateTime. Any
 * other mode sets an end date on an EndDatePicker. target is cast on each call, so it must match
 * the mode.
 */
package app.ui.callbacks

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.TaskActivity
import extensions.DateTimeUtils
import app.ui.callbacks2.TimeUtils
import org.joda.time.DateTime
import pickers.EndDatePicker

class DateSetDispatcher : DatePickerDialog.OnDateSetListener {

    @JvmField
    val mode: Int

    @JvmField
    val target: Any

    constructor(target: Any, mode: Int) {
        this.mode = mode
        this.target = target
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        when (mode) {
            0 -> {
                val host = target as TaskActivity
                // DateTime is immutable, the field has to be replaced to save the new date
                val modTaskDateTime = host.mTaskDateTime.withDate(year, month + 1, day)
                host.mTaskDateTime = modTaskDateTime
                host.requireBinding().taskDateText.text =
                    TimeUtils.formatDate(host, TimeUtils.getDayCodeFromTS(host.mTaskDateTime.millis / 1000), false)
                host.updateDateTime()
            }
            else -> {
                val picker = target as EndDatePicker
                // The end time is the last second of the chosen day. A time earlier than
                // minEndTime is stored as 0, and the radioInside option is checked in both cases.
                val time = DateTime()
                    .withDate(year, month + 1, day)
                    .withTime(23, 59, 59, 0)
                picker.endTime =
                    if (DateTimeUtils.toTimestamp(time) < picker.minEndTime) 0L else DateTimeUtils.toTimestamp(time)
                picker.updateEndDate()
                picker.requireBinding().endOptions.check(R.id.radioInside)
            }
        }
    }
}
