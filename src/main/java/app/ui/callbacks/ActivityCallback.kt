package app.ui.callbacks

import app.data.AppDataStore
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
            16, 19 -> if (value == true) {
                MainActivity.addContactEvents(activity, kind == 16, ArrayList<Int>(), 0, 0) {
                    activity.runOnUiThread { activity.refreshEvents() }
                }
            }
        }
    }
}
