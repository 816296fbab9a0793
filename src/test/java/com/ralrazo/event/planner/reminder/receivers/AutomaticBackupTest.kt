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

/** J19: automatic backups turned on from the settings screen set the backup alarm, which writes the .ics file. */
@RunWith(RobolectricTestRunner::class)
class AutomaticBackupTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    @get:Rule
    val events = InMemoryEventsDatabase()

    @Before
    fun setUp() {
        AppDataStore.getEventQuery(context).insertOrUpdateEventType(EventType(1L, "Regular event", 0xFF1976D2.toInt()))
        val start = System.currentTimeMillis() / 1000 + 3600
        AppDataStore.eventsDao(context).insertOrUpdate(DetailedItem(null, start, start + 3600, "Dentist", eventType = 1L))
    }

    @Test
    fun enablingSetsTheAlarmAndTheAlarmWritesTheBackup() {
        val folder = File(Environment.getExternalStorageDirectory(), "Backups").apply { mkdirs() }
        AppDataStore.getConfig(context).prefs.edit()
            .putString("auto_backup_folder", folder.absolutePath)
            .putString("auto_backup_filename", "backup")
            .putStringSet("auto_backup_event_types", setOf("1"))
            .apply()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.settings_enable_automatic_backups_holder).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { AppDataStore.getConfig(context).autoBackup }

        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        val alarm = alarms.nextScheduledAlarm!!
        assertEquals(AutomaticBackupReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)

        alarm.operation!!.send()
        val backup = File(folder, "backup.ics")
        waitFor { backup.exists() && backup.readText().contains("SUMMARY:Dentist") }
    }
}
