package com.ralrazo.event.planner.reminder.activities

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.calendar.events.DayFragmentsHolder
import app.calendar.prompt.RatingDialog
import app.data.AppDataStore
import com.ralrazo.event.planner.reminder.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J4: the main screen's FAB menu, toolbar menu and back press. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /** The FAB opens its menu; the task entry starts the task editor and the menu closes after it. */
    @Test
    fun fabMenuStartsATaskAndCloses() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val views = activity.getMainBinding()
        views.calendarFab.performClick()
        assertEquals(View.VISIBLE, views.fabExtendedOverlay.visibility)
        assertEquals(View.VISIBLE, views.fabTaskLabel.visibility)

        views.fabTaskLabel.performClick()
        assertEquals(TaskActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(View.GONE, views.fabExtendedOverlay.visibility)
    }

    /** "Change view" lists the views; the day view picked is shown and kept for the next start. */
    @Test
    fun changeViewShowsAndKeepsThePickedView() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.getMainBinding().mainToolbar.menu.performIdentifierAction(R.id.filter, 0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.currentFragments.last() is DayFragmentsHolder)
        assertEquals(MainActivity.DAILY_VIEW, AppDataStore.getConfig(activity).storedView())
    }

    /** The settings item opens settings (after an interstitial when one shows); feedback opens its link. */
    @Test
    fun settingsAndFeedbackItems() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = activity.getMainBinding().mainToolbar.menu
        menu.performIdentifierAction(R.id.set_language, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == SettingsActivity::class.java.name })

        menu.performIdentifierAction(R.id.settings, 0)
        val feedback = shadowOf(activity).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, feedback.action)
        assertEquals(activity.getString(R.string.app_feedback_url), feedback.dataString)
    }

    /** Back with nothing open shows the rate-or-exit dialog; with the FAB menu open it closes the menu. */
    @Test
    fun backClosesTheMenuThenAsksToRateOrExit() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val views = activity.getMainBinding()
        views.calendarFab.performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, views.fabExtendedOverlay.visibility)

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog() is RatingDialog)
    }
}
