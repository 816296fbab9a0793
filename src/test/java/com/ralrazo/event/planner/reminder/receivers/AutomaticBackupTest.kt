/*
 * Turns on automatic backups through the settings dialog, checks that an alarm aimed at
 * AutomaticBackupReceiver is set for 06:00, then fires it and waits for the .ics file in the
 * preset folder to hold the seeded event. Setup seeds one event type and one event an hour ahead,
 * so the backup has an event and a type to pick. viewShowing finds the single view of a dialog
 * that shows a string as text or content description.
 */
package com.ralrazo.event.planner.reminder.receivers

import android.app.AlarmManager
import android.content.Context
import android.content.DialogInterface
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.data.AppDataStore
import app.models.EventType
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.SettingsActivity
import models.DetailedItem
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import testing.waitFor
import org.junit.Rule
import testing.InMemoryEventsDatabase

/** Automatic backups turned on from the settings screen set the backup alarm, which writes the .ics file. */
@RunWith(RobolectricTestRunner::class)
class AutomaticBackupTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    @get:Rule
    val events = InMemoryEventsDatabase()

    @Before
    fun setUp() {
        AppDataStore.getEventQuery(context).insertOrUpdateEventType(EventType(1L, "Regular event", 0xFF1976D2.toInt()))
        // Seconds: the event starts an hour from now and lasts an hour.
        val start = System.currentTimeMillis() / 1000 + 3600
        AppDataStore.eventsDao(context).insertOrUpdate(DetailedItem(null, start, start + 3600, "Dentist", eventType = 1L))
    }

    @Test
    fun enablingSetsTheAlarmAndTheAlarmWritesTheBackup() {
        // Folder and file name are preset so the backup path is known: Backups/backup.ics under
        // external storage.
        val folder = File(Environment.getExternalStorageDirectory(), "Backups").apply { mkdirs() }
        AppDataStore.getConfig(context).prefs.edit()
            .putString("auto_backup_folder", folder.absolutePath)
            .putString("auto_backup_filename", "backup")
            .apply()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.settings_enable_automatic_backups_holder).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The info control explains backups; the event-types row picks the types (none on a fresh install).
        dialog.viewShowing(R.string.backup_info).performClick()
        // Only confirms that the info dialog shows its text; single throws if no view or several
        // views match.
        ShadowDialog.getLatestDialog().viewShowing(R.string.auto_backup_info)
        dialog.viewShowing(R.string.backup_event_types).performClick()
        // Waits until the type list has loaded its one seeded type.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.count == 1 }
        val types = ShadowDialog.getLatestDialog() as AlertDialog
        // Checks that type and confirms the list, then idles the looper before confirming the
        // backup dialog.
        types.listView.performItemClick(null, 0, 0)
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The flag is set asynchronously after confirming, so it is polled.
        waitFor { AppDataStore.getConfig(context).autoBackup }

        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        val alarm = alarms.nextScheduledAlarm!!
        assertEquals(AutomaticBackupReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        // millisOfDay of 6 × 3,600,000 = 21,600,000 means the alarm fires at 06:00 in the default
        // time zone, whatever its day.
        assertEquals(6 * 3600000, DateTime(alarm.triggerAtMs).millisOfDay)

        // Sending the pending intent delivers the alarm's broadcast by hand, so the receiver runs
        // and writes the file.
        alarm.operation!!.send()
        val backup = File(folder, "backup.ics")
        waitFor { backup.exists() && backup.readText().contains("SUMMARY:Dentist") }
    }
}

/** The view of the dialog's window that shows the string, as its text or its description. */
private fun android.app.Dialog.viewShowing(text: Int): View =
    ArrayList<View>().also {
        // Matching content descriptions as well lets controls labelled only by description be
        // found.
        window!!.decorView.findViewsWithText(it, context.getString(text), View.FIND_VIEWS_WITH_TEXT or View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
    }.single()
