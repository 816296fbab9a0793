package com.ralrazo.event.planner.reminder.activities

import android.content.Intent
import android.os.Bundle
import app.calendar.EventReminders
import app.calendar.events.DayFragmentsHolder
import app.data.AppDataStore
import app.ui2.AppScreen
import app.utils.FragmentCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.ralrazo.event.planner.reminder.R
import org.joda.time.DateTime

/**
 * The main screen: its toolbar and the holder of the calendar view. The splash hands it
 * day_code / view_to_open or event_id / event_occurrence_ts; an event id opens that event.
 */
class MainActivity : AppScreen() {
    var permissionFromButton = false
    var shouldShowToast = false
    /** The calendar views in the holder, the one shown last. */
    val currentFragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // A recreated screen finds its calendar view restored in the holder.
        if (savedInstanceState != null) currentFragments.addAll(supportFragmentManager.fragments)
        if (savedInstanceState == null && intent.hasExtra(EventReminders.EVENT_ID)) {
            startActivity(
                Intent(this, EventActivity::class.java)
                    .putExtra(EventReminders.EVENT_ID, intent.getLongExtra(EventReminders.EVENT_ID, 0L))
                    .putExtra(EventReminders.EVENT_OCCURRENCE_TS, intent.getLongExtra(EventReminders.EVENT_OCCURRENCE_TS, 0L))
            )
        }
        if (savedInstanceState == null && intent.getIntExtra("view_to_open", 0) == DAILY_VIEW) {
            val fragment = DayFragmentsHolder()
            fragment.arguments = Bundle().apply { putString("day_code", intent.getStringExtra("day_code")) }
            supportFragmentManager.beginTransaction().add(R.id.fragments_holder, fragment).commitNow()
            currentFragments.add(fragment)
        }
    }

    /**
     * The start of a new event or task today, in seconds, from the default start time setting:
     * -2 the current time, -1 the next full hour, otherwise minutes after midnight.
     */
    private fun newEventStartTs(): Long {
        val now = DateTime()
        val start = when (val minutes = AppDataStore.getConfig(this).defaultStartTime) {
            -2 -> now.withSecondOfMinute(0).withMillisOfSecond(0)
            -1 -> now.withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).plusHours(1)
            else -> now.withTimeAtStartOfDay().plusMinutes(minutes)
        }
        return start.millis / 1000L
    }

    /** Each calendar view reloads its events. */
    fun refreshViews() {
        currentFragments.forEach { (it as? FragmentCallback)?.refreshEvents() }
    }

    /** The toolbar shows the title of the view in front. */
    fun updateToolbar() {
        val view = currentFragments.lastOrNull() as? FragmentCallback ?: return
        findViewById<Toolbar>(R.id.main_toolbar).title = view.getTitle()
    }

    fun refreshMenuItems() = invalidateOptionsMenu()

    fun onNewEventClick() {
        startActivity(Intent(this, EventActivity::class.java).putExtra("new_event_start_ts", newEventStartTs()))
    }

    fun onNewTaskClick() {
        startActivity(Intent(this, TaskActivity::class.java).putExtra("new_event_start_ts", newEventStartTs()))
    }

    companion object {
        /** The view_to_open (display option) of the day view. */
        const val DAILY_VIEW = 5
    }
}
