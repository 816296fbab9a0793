package app.ui.callbacks

import app.data.AppDataStore
import com.ralrazo.event.planner.reminder.activities.MainActivity

/**
 * The automatic adding of contact events at start ([kind] 0 birthdays, 1 anniversaries): after the
 * app's own contacts (found, added), the device's contacts are added with the reminders of the
 * settings, and the views are redrawn without a toast.
 */
class BirthdayCallback(private val activity: MainActivity, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(found: Any?, added: Any?) {
        val birthdays = kind == 0
        val config = AppDataStore.config(activity)
        val reminders = if (birthdays) config.getBirthdayReminders() else config.getAnniversaryReminders()
        MainActivity.addContactEvents(
            activity,
            birthdays,
            reminders,
            (found as Number).toInt(),
            (added as Number).toInt()
        ) { activity.runOnUiThread { activity.refreshViews() } }
    }
}
