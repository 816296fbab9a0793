package reminders

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import com.example.demoapp.caller.activity.CallEndActivity
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallRemindersTest {
    private val context = RuntimeEnvironment.getApplication()

    /** A call reminder saved for tomorrow 09:30 sets its alarm then; the alarm's receiver posts the reminder's notification. */
    @Test
    fun savedReminderSetsItsAlarmAndNotifies() {
        val screen = Robolectric.buildActivity(CallEndActivity::class.java).setup().get()
        val fragment = ReminderFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.binding.mBAddCaller.performClick()
        fragment.todayLabel = "Tomorrow"
        fragment.selectedHour = "9"
        fragment.selectedMinute = "30"
        fragment.binding.editText.setText("Call Anna")
        fragment.binding.secondActionText.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(DateTime().plusDays(1).withTime(9, 30, 0, 0).millis / 1000, alarm.triggerAtMs / 1000)
        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }
}
