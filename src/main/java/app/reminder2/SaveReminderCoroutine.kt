/*
 * Builds the alarm time for the chosen reminder and stores the reminder through the host
 * fragment's view model. The selected day label becomes a date, which is combined with the hour
 * and minute strings. When the isNotificationForReminder preference is true, a broadcast to
 * AlarmReceiver is also scheduled for that time. Afterwards the text field is cleared.
 */
package app.reminder2

import reminders.ReminderFragment
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.reminder.Reminder
import com.example.demoapp.R
import com.example.demoapp.caller.service.AlarmReceiver
import com.google.android.gms.internal.ads.uK
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun saveReminderCoroutine(owner: ReminderFragment) {
	val context = owner.requireContext()

	val alarmCalendar = Calendar.getInstance()
	val currentCalendar = Calendar.getInstance()
	val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
	// todayLabel is "Today", "Tomorrow" or the picker label of one of the next 365 days, matched by
	// formatting those days alike. Every branch yields a yyyy-MM-dd string.
	val dateString = if (owner.todayLabel == "Today") {
		java.time.LocalDate.now().toString()
	} else if (owner.todayLabel == "Tomorrow") {
		uK.l(LocalDate.now()).toString()
	} else {
		(0L..364L).map { LocalDate.now().plusDays(it) }.first { it.format(uK.n()) == owner.todayLabel }.toString()
	}
	val dateFormat = SimpleDateFormat("yyyy-MM-dd")
	val date: Date = dateFormat.parse(dateString) as Date
	// Only the year, month and day of this parsed midnight are used next; e.g. hour "7" and minute
	// "5" give 07:05:00 on that day, with milliseconds left over from getInstance.
	alarmCalendar.time = date
	// The alarm time takes the date of the selected day and the chosen hour and minute
	currentCalendar.set(
		alarmCalendar.get(Calendar.YEAR),
		alarmCalendar.get(Calendar.MONTH),
		alarmCalendar.get(Calendar.DAY_OF_MONTH),
		owner.selectedHour.toInt(),
		owner.selectedMinute.toInt(),
		0
	)

	val text = owner.binding.editText.text
	// An empty title is both stored and broadcast as "No title".
	if (text.isEmpty()) {
		// The preference defaults to true; when true an alarm is scheduled before saving,
		// otherwise the reminder is only saved.
		val off = owner.factory.booleanPref("isNotificationForReminder", true)
		if (off) {
			val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
			val intent = Intent(context, AlarmReceiver::class.java).apply {
				action = "No title"
			}
			// With a fixed request code of 1000, the action decides whether an existing
			// PendingIntent matches, so a later reminder with the same title replaces the earlier
			// alarm.
			val pendingIntent = PendingIntent.getBroadcast(
				context,
				1000,
				intent,
				PendingIntent.FLAG_IMMUTABLE
			)
			// RTC_WAKEUP uses wall-clock time and wakes the device; this variant may also fire
			// while the device is idle.
			alarmManager.setAndAllowWhileIdle(
				AlarmManager.RTC_WAKEUP,
				currentCalendar.timeInMillis,
				pendingIntent
			)
			val reminderItem = Reminder(
				"No title",
				owner.selectedHour.toInt(),
				owner.selectedMinute.toInt(),
				owner.defaultColor,
				owner.todayLabel,
				null
			)
			owner.reminderViewModel.saveReminder(reminderItem)
		} else {
			val reminderItem = Reminder(
				"No title",
				owner.selectedHour.toInt(),
				owner.selectedMinute.toInt(),
				owner.defaultColor,
				owner.todayLabel,
				null,
			)
			owner.reminderViewModel.saveReminder(reminderItem)
		}
	} else {
		val off = owner.factory.booleanPref("isNotificationForReminder", true)
		if (off) {
			val title = owner.binding.editText.text.toString()
			val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
			val intent = Intent(context, AlarmReceiver::class.java).apply {
				// The title travels to AlarmReceiver as the intent action.
				action = title
			}
			val pendingIntent = PendingIntent.getBroadcast(
				context,
				1000,
				intent,
				PendingIntent.FLAG_IMMUTABLE
			)
			alarmManager.setAndAllowWhileIdle(
				AlarmManager.RTC_WAKEUP,
				currentCalendar.timeInMillis,
				pendingIntent
			)
			val mTitle = owner.binding.editText.text.toString()
			val reminderItem = Reminder(
				mTitle,
				owner.selectedHour.toInt(),
				owner.selectedMinute.toInt(),
				owner.defaultColor,
				owner.todayLabel,
				null
			)
			owner.reminderViewModel.saveReminder(reminderItem)
		} else {
			val mTitle = owner.binding.editText.text.toString()
			val reminderItem = Reminder(
				mTitle,
				owner.selectedHour.toInt(),
				owner.selectedMinute.toInt(),
				owner.defaultColor,
				owner.todayLabel,
				null,
			)
			owner.reminderViewModel.saveReminder(reminderItem)
		}
	}
	// Resets the input after saving so the next entry starts from the standard hint.
	owner.binding.editText.setText("")
	val generallytext = owner.resources.getString(R.string.generallytext)
	owner.binding.editText.hint = generallytext
}
