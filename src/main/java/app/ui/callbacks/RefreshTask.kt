package app.ui.callbacks

import app.events.MultiPurposeHolder
import com.ralrazo.event.planner.reminder.activities.SnoozeReminderActivity
import databinding.Holder

/**
 * A task posted to run later on target; kind picks what it does. Kind 1 is the refresh a
 * DelayedRefreshBase runs once its observed content has been quiet for delayMillis: its callback.
 * Kind 2 closes the snooze screen once the snooze is set. Kind 17 shows a month page's chosen day
 * again (the page is an ItemsRefresher). Kind 19 redraws a year page's months on the UI thread once
 * ActionDispatcher kind 1 has handed them their events from the fetch's thread. Kind 3, the
 * splash's startup, is SplashStartupTask. The other kinds belong to their callers' screens and are
 * not written yet.
 */
class RefreshTask(val target: Any, val kind: Int) : Runnable {

    /** A page whose list can be shown again (the month page). */
    fun interface ItemsRefresher {
        fun refreshItems()
    }

    override fun run() {
        when (kind) {
            1 -> (target as DelayedRefreshBase).callback?.invoke()
            2 -> (target as SnoozeReminderActivity).finish()
            17 -> (target as ItemsRefresher).refreshItems()
            19 -> (target as MultiPurposeHolder).monthHolders.forEach { (it as Holder).smallMonthView.invalidate() }
            else -> throw UnsupportedOperationException("RefreshTask kind $kind is not written yet")
        }
    }
}
