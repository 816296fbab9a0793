package com.ralrazo.event.planner.reminder.receivers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.data.AppDataStore
import app.types.Dispatcher
import app.ui4.BackgroundTask

/**
 * The automatic backup's alarm: writes the backup (BackgroundTask kind 1) off the main thread and
 * sets the alarm again for the next day, while automatic backups stay on.
 */
class AutomaticBackupReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val appContext = context.applicationContext
        val pending = goAsync()
        Dispatcher.ensureBackgroundThread {
            try {
                BackgroundTask(appContext, 1).invoke()
            } finally {
                pending.finish()
            }
        }
        if (AppDataStore.getConfig(appContext).autoBackup) {
            val next = PendingIntent.getBroadcast(
                appContext, 10001, Intent(appContext, AutomaticBackupReceiver::class.java), 201326592
            )
            AppDataStore.getAlarmManager(appContext).set(
                AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, next
            )
        }
    }
}
