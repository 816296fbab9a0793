package com.ralrazo.event.planner.reminder.activities

import android.os.Bundle
import app.data.AppDataStore
import app.dialog.PickerDialog
import app.dialog.PickerItem
import app.ui.callbacks.MultiActionListener
import app.ui.callbacks.SwitchLambda
import app.ui2.AppScreen
import com.ralrazo.event.planner.reminder.R

/**
 * Opened from a reminder's Snooze action ("event_id", "event_occurrence_ts"): asks for how long
 * (the choice in seconds); MultiActionListener kind 3 hands it to ActivityActionLambda, which keeps
 * it as "snooze_delay" (minutes), sets the occurrence's reminder again after it and closes the
 * screen. Cancelling closes it with no
 * transition (SwitchLambda kind 3).
 */
class SnoozeReminderActivity : AppScreen() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val current = AppDataStore.getConfig(this).prefs.getInt("snooze_delay", 10)
        val items = ArrayList(sortedSetOf(5, 10, 15, 30, 60, current).map { PickerItem(it, getString(R.string.snooze_for, it), it * 60) })
        PickerDialog(this, items, current, false, SwitchLambda(this, 3), MultiActionListener(this, 3))
    }
}
