package app.calendar

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.data.AppDataStore
import app.widget.EventQuery
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.EventActivity
import com.ralrazo.event.planner.reminder.activities.SnoozeReminderActivity
import models.DetailedItem
import org.joda.time.DateTime

/** Event reminders: the alarm for an event's next reminder, its notification, and snoozing it. */
object EventReminders {
    const val EVENT_ID = "event_id"
    const val EVENT_OCCURRENCE_TS = "event_occurrence_ts"
    const val CHANNEL_ID = "event_reminders"
    private const val YEAR_SECONDS = 31536000L

    @JvmStatic
    fun getEventQuery(context: Context): EventQuery = AppDataStore.getEventQuery(context)

    private fun alarmIntent(context: Context, eventId: Long, occurrenceTs: Long, data: Uri? = null): PendingIntent {
        val intent = Intent(context, EventReminderReceiver::class.java)
            .setData(data)
            .putExtra(EVENT_ID, eventId)
            .putExtra(EVENT_OCCURRENCE_TS, occurrenceTs)
        return PendingIntent.getBroadcast(
            context, eventId.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /** The next (reminder time, occurrence start) of the event after now, in seconds; null when it has none. */
    @JvmStatic
    fun nextReminder(context: Context, event: DetailedItem): Pair<Long, Long>? {
        val now = System.currentTimeMillis() / 1000
        val minutes = listOf(event.reminder1Minutes, event.reminder2Minutes, event.reminder3Minutes).filter { it != -1 }
        if (minutes.isEmpty() || event.id == null) return null
        val starts = if (event.isRecurring) {
            getEventQuery(context).getRepeatableEvents(now, now + YEAR_SECONDS + minutes.max() * 60L, event.id!!).map { it.startTs }
        } else {
            listOf(event.startTs)
        }
        return starts.flatMap { start -> minutes.map { Pair(start - it * 60L, start) } }
            .filter { it.first > now }
            .minByOrNull { it.first }
    }

    /** Sets the alarm of the event's next reminder, or cancels it when there is none. Runs off the main thread. */
    @JvmStatic
    fun scheduleEventReminder(context: Context, event: DetailedItem, showToasts: Boolean) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val id = event.id ?: return
        val next = nextReminder(context, event) ?: return cancelEventReminder(context, id)
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next.first * 1000, alarmIntent(context, id, next.second))
    }

    /** Cancels the alarm of the event's reminder (the event has none left, or is deleted). */
    @JvmStatic
    fun cancelEventReminder(context: Context, eventId: Long) =
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(alarmIntent(context, eventId, 0))

    /** The reminder again in minutes, for the occurrence it was shown for; the shown one goes. */
    @JvmStatic
    fun snoozeEvent(context: Context, event: DetailedItem?, minutes: Int, occurrenceTs: Long) {
        val id = event?.id ?: return
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val at = System.currentTimeMillis() + minutes * 60000L
        // Its own data keeps the snooze apart from the alarm of the event's next reminder.
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, alarmIntent(context, id, occurrenceTs, Uri.parse("snooze:$id")))
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(id.toInt())
    }

    /** The reminder of an event going on now. */
    @JvmStatic
    fun notifyOngoingEvent(context: Context, event: DetailedItem) = notifyEvent(context, event, event.startTs)

    /** Posts the event's reminder notification: it opens the event and offers a snooze. */
    @JvmStatic
    fun notifyEvent(context: Context, event: DetailedItem, occurrenceTs: Long) {
        val id = event.id ?: return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.event_reminders), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val open = Intent(context, EventActivity::class.java)
            .putExtra(EVENT_ID, id).putExtra(EVENT_OCCURRENCE_TS, occurrenceTs)
        val snooze = Intent(context, SnoozeReminderActivity::class.java)
            .putExtra(EVENT_ID, id).putExtra(EVENT_OCCURRENCE_TS, occurrenceTs).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val start = DateTime(occurrenceTs * 1000)
        val text = if (event.isAllDay()) start.toString("yyyy-MM-dd") else start.toString("yyyy-MM-dd HH:mm")
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_today_vector)
            .setContentTitle(event.title)
            .setContentText(if (event.location.isEmpty()) text else "$text, ${event.location}")
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, id.toInt(), open, flags))
            .addAction(0, context.getString(R.string.snooze), PendingIntent.getActivity(context, id.toInt(), snooze, flags))
            .build()
        manager.notify(id.toInt(), notification)
    }
}
