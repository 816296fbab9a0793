package com.ralrazo.event.planner.reminder.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.data.AppDataStore
import app.types.Dispatcher
import app.ui4.BackgroundTask

/**
 * The automatic backup's alarm: writes the backup (BackgroundTask kind 1) off the main thread,
 * then sets the alarm for the next slot (AppDataStore.refreshCalendarData).
 */
class AutomaticBackupReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val appContext = context.applicationContext
        val pending: PendingResult? = goAsync()
        Dispatcher.ensureBackgroundThread {
            try {
                BackgroundTask(appContext, 1).invoke()
                AppDataStore.refreshCalendarData(appContext)
            } finally {
                pending?.finish()
            }
        }
    }
}
