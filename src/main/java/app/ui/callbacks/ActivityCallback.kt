package app.ui.callbacks

import android.database.MatrixCursor
import app.data.AppDataStore
import app.types.ContactsUris
import app.types.Dispatcher
import com.ralrazo.event.planner.reminder.activities.MainActivity

/**
 * The main screen's menu results; kind picks which. 2: a calendar picked to refresh; 8: more
 * search results; 11: the event types to show; 13: the view picked; 16 and 19: the contacts
 * permission answered for adding birthdays (16) or anniversaries (19).
 */
class ActivityCallback(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            2 -> activity.refreshCalendars(true)
            8 -> activity.runOnUiThread { MainActivity.showSearchResults(activity, value as List<*>, 0) }
            11 -> {
                AppDataStore.getConfig(activity).displayEventTypes = (value as Set<*>).mapTo(HashSet()) { it.toString() }
                activity.refreshEvents()
            }
            13 -> activity.updateView(value as Int)
            // The device contacts go through the first commit's chain (CursorLoadCallback mode 1
            // birthdays, 0 anniversaries), which adds them with the reminders set for them and
            // tells the count.
            16, 19 -> if (value == true) {
                Dispatcher.execute {
                    val config = AppDataStore.getConfig(activity)
                    val reminders = if (kind == 16) config.getBirthdayReminders() else config.getAnniversaryReminders()
                    val cursor = activity.contentResolver.query(ContactsUris.CONTACTS_URI, null, null, null, null)
                        ?: MatrixCursor(arrayOf("contact_id"))
                    CursorLoadCallback(activity, cursor, reminders, if (kind == 16) 1 else 0).invoke()
                }
            }
        }
    }
}
