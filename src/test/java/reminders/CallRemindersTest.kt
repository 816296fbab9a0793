package reminders

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import androidx.room.Room
import app.ui.adapter.ScheduleViewHolder
import com.example.demoapp.caller.activity.CallEndActivity
import com.example.demoapp.caller.activity.callEndScreen
import com.example.demoapp.caller.database.CallDatabase
import com.ralrazo.event.planner.reminder.R
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.waitFor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CallRemindersTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // A fresh database each test: the app keeps its database in a process-wide field.
        CallDatabase.instance = Room.inMemoryDatabaseBuilder(context, CallDatabase::class.java).build()
    }

    @After
    fun tearDown() {
        CallDatabase.instance?.close()
        CallDatabase.instance = null
    }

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

    /**
     * From the call's end, the Reminder tab: the colour picked in the form is the one the saved
     * reminder's row shows; the row's delete removes it and the alarm its save set. (A phone-sized
     * screen: Robolectric's default one leaves the tab no room below the form's header.)
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun pickedColourShowsInTheListAndDeleteCancelsTheAlarm() {
        val screen = callEndScreen(context)
        screen.binding!!.button2.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<ReminderFragment>().single()
        fragment.binding.mBAddCaller.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fragment.binding.colorRecyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        fragment.todayLabel = "Tomorrow"
        fragment.binding.editText.setText("Call Anna")
        fragment.binding.secondActionText.performClick()
        val list = fragment.binding.recyclerView
        waitFor { list.adapter!!.itemCount == 1 }
        // The list lays out its new row on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val row = list.findViewHolderForAdapterPosition(0) as ScheduleViewHolder
        assertEquals(context.getColor(R.color.select_color_02), row.binding.colorCard.cardBackgroundColor.defaultColor)
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        assertEquals(1, alarms.scheduledAlarms.size)

        row.binding.deleteIcon.performClick()
        waitFor { list.adapter!!.itemCount == 0 }
        assertEquals(0, alarms.scheduledAlarms.size)
    }
}
