/*
 * Runs one of four actions when invoked, chosen by kind, with target cast to the type that branch
 * expects and value as its argument. Kinds 0 and 2 act on the current event or task through the
 * store's event query and then post a refresh runnable to the UI thread. Kind 1 saves the snooze
 * delay and reschedules the event. Any other kind sizes and scrolls a week view.
 */
package app.ui.callbacks

import app.calendar.events.Callback
import app.extensions.AppDataStore
import app.types.Dispatcher
import app.ui.callbacks2.InsertEventAction
import prefs.AdsUtils
import app.calendar.EventReminders
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.EventActivity
import com.ralrazo.event.planner.reminder.activities.SnoozeReminderActivity
import com.ralrazo.event.planner.reminder.activities.TaskActivity
import kotlin.math.max

// One callback class for several screens; kind picks the screen, value carries its argument.
class ActivityActionLambda(
    val value: Int,
    val kind: Int,
    val target: Any
) : () -> Unit {

    /**
     * Fixes kind to 1, so the given number becomes value for the snooze branch.
     */
    constructor(snoozeReminderActivity: SnoozeReminderActivity, minutes: Int) : this(minutes, 1, snoozeReminderActivity)

    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = target as EventActivity
                when (value) {
                    // Only value 0 goes through Dispatcher; values 1 and 2 call the query in
                    // place, and any other value does nothing before the refresh below.
                    0 -> Dispatcher.execute(InsertEventAction(AppDataStore.getEventQuery(activity), activity.mEvent.id!!, activity.timestamp, true))
                    1 -> AppDataStore.getEventQuery(activity).markEvent(activity.mEvent.id!!, activity.timestamp)
                    2 -> AppDataStore.getEventQuery(activity).markEvents(arrayListOf(activity.mEvent.id!!), true)
                }
                activity.runOnUiThread(BannerAdListener(activity, 4))
            }
            1 -> {
                val activity = target as SnoozeReminderActivity
                // Missing extras read as 0L.
                val eventId = activity.intent.getLongExtra("event_id", 0L)
                val event = AppDataStore.getEventStore(activity).getEvent(eventId)
                val config = AppDataStore.getConfig(activity)
                // value is the snooze delay in seconds, stored in minutes
                val snoozeMinutes = value / 60
                AdsUtils.putInt(config.prefs, "snooze_delay", snoozeMinutes)
                EventReminders.snoozeEvent(activity, event, snoozeMinutes, activity.intent.getLongExtra("event_occurrence_ts", 0L))
                activity.runOnUiThread(RefreshTask(activity, 2))
            }
            2 -> {
                val activity = target as TaskActivity
                when (value) {
                    // Same three actions as the event branch, except that the flag passed to
                    // InsertEventAction and markEvents is false here instead of true.
                    0 -> Dispatcher.execute(InsertEventAction(AppDataStore.getEventQuery(activity), activity.mTask.id!!, activity.timestamp, false))
                    1 -> AppDataStore.getEventQuery(activity).markEvent(activity.mTask.id!!, activity.timestamp)
                    2 -> AppDataStore.getEventQuery(activity).markEvents(arrayListOf(activity.mTask.id!!), false)
                }
                activity.runOnUiThread(TaskUiUpdate(activity, 2))
            }
            else -> {
                val callback = target as Callback
                val scrollView = callback.scrollView
                val height = value
                // The view only ever shrinks here. With value 800 and a dimension that resolves to
                // 14 pixels, the height becomes 786.
                if (height < scrollView.height) {
                    val layoutParams = callback.scrollView.layoutParams
                    layoutParams.height = height - callback.res.getDimension(R.dimen.month_day_label_text_size).toInt()
                }
                // With scale 60 and the default of 7, the start offset is 420.
                val startOffset = (callback.scale * callback.config.prefs.getInt("start_weekly_at", 7)).toInt()
                // Scrolls to whichever is further down: the saved position (0 when there is no
                // week state) or the start offset.
                callback.setScrollOffset(max(callback.weekState?.scrollPosition ?: 0, startOffset))
            }
        }
    }
}
