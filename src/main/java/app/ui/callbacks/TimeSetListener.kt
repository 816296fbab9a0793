package app.ui.callbacks

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.ralrazo.event.planner.reminder.activities.SettingsActivity
import app.data.AppDataStore
import prefs.AdsUtils

/**
 * A time picked in a TimePickerDialog; [kind] 0 is the settings screen's default start time,
 * stored as minutes after midnight.
 */
class TimeSetListener(val activity: SettingsActivity, val kind: Int) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        AdsUtils.putInt(AppDataStore.getConfig(activity).prefs, "default_start_time", hourOfDay * 60 + minute)
        activity.updateDefaultStartTimeText()
    }
}
