/*
 * Reads the alarm's extras, then does the database and notification work through Dispatcher, with
 * goAsync keeping the broadcast open.
 */
package app.calendar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.data.AppDataStore
import app.types.Dispatcher

/** The alarm of an event reminder: posts the notification and sets the event's next reminder. */
class EventReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val eventId = intent.getLongExtra(EventReminders.EVENT_ID, 0L)
        val occurrenceTs = intent.getLongExtra(EventReminders.EVENT_OCCURRENCE_TS, 0L)
        // onReceive can return before the work ends; the finally block closes the broadcast even
        // when loading or posting throws.
        val pending = goAsync()
        Dispatcher.execute {
            try {
                val event = AppDataStore.getEventsDb(context).getEvent(eventId)
                if (event != null) {
                    // An occurrence time of 0, when the extra is missing, falls back to the
                    // event's own start.
                    EventReminders.notifyEvent(context, event, if (occurrenceTs != 0L) occurrenceTs else event.startTs)
                    EventReminders.scheduleEventReminder(context, event, false)
                }
            } finally {
                pending?.finish()
            }
        }
    }
}
