/*
 * Registers an AlarmReceiver at runtime for one action string and sends a broadcast with that
 * action, limited to the app's package. It then reads the single notification posted, along with
 * its channel, from the NotificationManager shadow.
 */
package com.example.demoapp.caller.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.core.app.NotificationCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlarmReceiverTest {

    /** The reminder alarm's broadcast carries the title as its action; the receiver posts it. */
    @Test
    fun reminderAlarmPostsCallReminderNotification() {
        val context: Context = RuntimeEnvironment.getApplication()
        // The filter's action is the reminder text itself; recent Android versions require the
        // exported flag for receivers registered at runtime.
        context.registerReceiver(AlarmReceiver(), IntentFilter("Call Ann back"), Context.RECEIVER_NOT_EXPORTED)

        // setPackage keeps the broadcast inside the app, so the not-exported receiver still gets
        // it.
        context.sendBroadcast(Intent("Call Ann back").setPackage(context.packageName))
        shadowOf(Looper.getMainLooper()).idle()

        val manager = context.getSystemService(NotificationManager::class.java)
        // single() fails if the receiver posted no notification or more than one.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("call_channel_reminders", posted.channelId)
        assertEquals("Call Reminder", posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        // The notification's body is the broadcast's action string, while its title is fixed.
        assertEquals("Call Ann back", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        assertEquals("Notification channel for the reminders", manager.getNotificationChannel("call_channel_reminders").description)
    }
}
