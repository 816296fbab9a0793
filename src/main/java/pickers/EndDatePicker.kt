/*
 * Building the picker shows the dialog at once. Picking the dated choice opens a date picker whose
 * result goes to DateSetDispatcher with this picker. endTime is a var so a chosen date can replace
 * it, and updateEndDate relabels the choice.
 */
package pickers

import android.app.Activity
import android.app.DatePickerDialog
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.ui.callbacks.DateSetDispatcher
import com.ralrazo.event.planner.reminder.R
import org.joda.time.DateTime

/**
 * The end of a repetition: forever (0) or the last day (endTime, seconds), not before minEndTime;
 * OK hands it to callback.
 */
class EndDatePicker(
    val activity: Activity,
    var endTime: Long,
    val minEndTime: Long,
    val callback: (Long) -> Unit
) {
    class Binding(val root: RadioGroup) {
        val endOptions: RadioGroup = root
        val radioInside: RadioButton = root.findViewById(R.id.radioInside)
    }

    private val binding = Binding(activity.layoutInflater.inflate(R.layout.dialog_end_date, null) as RadioGroup)
    val dialog: AlertDialog

    fun requireBinding(): Binding = binding

    init {
        // A positive endTime means a last day is already set, so the dated choice starts checked.
        binding.endOptions.check(if (endTime > 0) R.id.radioInside else R.id.radio_forever)
        updateEndDate()
        binding.radioInside.setOnClickListener {
            // With no end set, the picker opens on minEndTime, and seconds become milliseconds for
            // DateTime.
            val date = DateTime((if (endTime > 0) endTime else minEndTime) * 1000)
            // Joda months run 1 to 12 and DatePickerDialog's run 0 to 11, so March (3) becomes 2.
            DatePickerDialog(activity, DateSetDispatcher(this, 1), date.year, date.monthOfYear - 1, date.dayOfMonth).show()
        }
        dialog = AlertDialog.Builder(activity)
            .setView(binding.root)
            .setPositiveButton(R.string.ok) { _, _ ->
                callback(if (binding.endOptions.checkedRadioButtonId == R.id.radioInside) endTime else 0L)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    fun updateEndDate() {
        binding.radioInside.text = activity.getString(
            R.string.repeat_till, if (endTime > 0) DateTime(endTime * 1000).toString("yyyy-MM-dd") else "…"
        )
    }
}
