package com.ralrazo.event.planner.reminder.activities

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.view.allViews
import androidx.appcompat.app.AlertDialog
import app.calendar.events.DayFragmentsHolder
import app.calendar.prompt.RatingDialog
import app.data.AppDataStore
import com.ralrazo.event.planner.reminder.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.InMemoryEventsDatabase
import testing.waitFor

/** The main screen's FAB menu, toolbar menu and back press. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val events = InMemoryEventsDatabase()

    /** The FAB opens its menu; the task and the event entries start their editors and the menu closes after each. */
    @Test
    fun fabMenuStartsATaskOrAnEventAndCloses() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val views = activity.getMainBinding()
        for ((label, editor) in listOf(views.fabTaskLabel to TaskActivity::class.java, views.fabEventLabel to EventActivity::class.java)) {
            views.calendarFab.performClick()
            assertEquals(View.VISIBLE, views.fabExtendedOverlay.visibility)
            assertEquals(View.VISIBLE, label.visibility)

            label.performClick()
            assertEquals(editor.name, shadowOf(activity).nextStartedActivity.component!!.className)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            assertEquals(View.GONE, views.fabExtendedOverlay.visibility)
        }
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

    /**
     * "Add birthdays" asks for the reminders and whether to add them automatically, then makes each device
     * contact's birthday a yearly all-day event, once (its import id); added automatically, a new contact's
     * birthday becomes an event on the next start.
     */
    @Test
    fun contactsBirthdaysBecomeYearlyEventsOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.buildContentProvider(BirthdayContacts::class.java).create("com.android.contacts")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = activity.getMainBinding().mainToolbar.menu
        menu.performIdentifierAction(R.id.refresh_birthdays, 0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.window!!.decorView.allViews.first { it is android.widget.CheckBox }.performClick()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.birthdays_added, 1) }
        menu.performIdentifierAction(R.id.refresh_birthdays, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.no_birthdays) }

        val dao = AppDataStore.eventsDao(activity)
        val added = dao.getRepeatableEventsFrom(Long.MAX_VALUE).filter { it.title == "Ada Lovelace" }
        assertEquals(1, added.size)
        assertEquals(31536000, added[0].repeatInterval)
        assertTrue(added[0].isAllDay())

        BirthdayContacts.rows += arrayOf<Any>(8L, "Alan Turing", "1912-06-23")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { dao.getRepeatableEventsFrom(Long.MAX_VALUE).any { it.title == "Alan Turing" } }
    }

    /** The device's contacts data: contacts with a birthday (contact id, name, date as asked). */
    class BirthdayContacts : ContentProvider() {
        companion object {
            val rows = mutableListOf(arrayOf<Any>(7L, "Ada Lovelace", "1815-12-10"))
        }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(projection).apply { rows.forEach { addRow(it) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
