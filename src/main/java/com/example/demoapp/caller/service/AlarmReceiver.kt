/*
 * Turns an alarm broadcast into a "Call Reminder" notification whose text is the intent's action
 * string, shown in expanded big-text style. On SDK 26 and above it first creates the reminder
 * channel through NotificationHelper. The builder posts to "call_channel_reminders", so on those
 * versions the notification appears only if that channel exists with this id.
 */
package com.example.demoapp.caller.service

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.example.demoapp.R
import com.example.demoapp.caller.helper.CallerDataHelper
import app.notification.NotificationHelper

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The reminder text comes in as the intent's action, not as an extra.
        val message = intent.action
        if (Build.VERSION.SDK_INT >= 26) {
            val notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val _notificationChannel = NotificationHelper.createCallRemindersChannel()
            NotificationHelper.setReminderDescription(_notificationChannel)
            // Creating a channel that already exists only updates its name and description, so
            // repeating this on every alarm is allowed.
            notificationManager.createNotificationChannel(_notificationChannel)
        }

        val bigText = NotificationCompat.BigTextStyle()
        bigText.bigText(message)

        val builder = NotificationCompat.Builder(context, "call_channel_reminders")
        // Falls back to the app icon when no reminder icon has been set on CallerDataHelper.
        builder.setSmallIcon(CallerDataHelper.with().reminderIcon ?: R.drawable.ic_app_icon)
        builder.setContentTitle("Call Reminder")
        builder.setContentText(message)
        builder.setStyle(bigText)
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND)

        val compat = NotificationManagerCompat.from(context)
        val notification = builder.build()
        // goes through the side channel when the notification asks for it
        compat.notify(null, 1000, notification)
    }
}
