package com.ralrazo.event.planner.reminder.activities

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import app.calendar.EventReminders
import app.data.AppDataStore
import app.dialog.PickerDialog
import app.dialog.PickerItem
import app.types.Dispatcher
import app.ui2.AppScreen
import com.ralrazo.event.planner.reminder.R

/**
 * Opened from a reminder's Snooze action ("event_id"): asks for how long, keeps the choice as
 * "snooze_delay" (minutes), sets the reminder again after it, removes the notification, and closes.
 */
class SnoozeReminderActivity : AppScreen() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val current = AppDataStore.getConfig(this).prefs.getInt("snooze_delay", 10)
        val items = ArrayList(sortedSetOf(5, 10, 15, 30, 60, current).map { PickerItem(it, getString(R.string.snooze_for, it), it) })
        PickerDialog(this, items, current, false, { finish() }, { snooze(it as Int) })
    }

    fun snooze(minutes: Int) {
        val eventId = intent.getLongExtra(EventReminders.EVENT_ID, 0L)
        AppDataStore.getConfig(this).prefs.edit().putInt("snooze_delay", minutes).apply()
        Dispatcher.execute {
            val event = AppDataStore.getEventStore(this).getEvent(eventId)
            EventReminders.snoozeEvent(this, event, minutes)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(eventId.toInt())
            runOnUiThread { finish() }
        }
    }
}
