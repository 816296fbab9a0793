/*
 * Drives the settings screen along three paths: picking the default start time from its list,
 * denying calendar and phone access, and turning on time-zone changes. Permission prompts are
 * answered by delivering a result intent for the newest activity started for result, carrying the
 * extras the platform's permission request uses. Each check then reads the stored config value, a
 * row's text or the newest dialog after idling the main looper.
 */
package com.ralrazo.event.planner.reminder.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.data.AppDataStore
import com.example.base_module.views.MyAppCompatSwitch
import com.ralrazo.event.planner.reminder.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import testing.InMemoryEventsDatabase

/**
 * Extra keys of the platform's permission request; the result built in answer carries both, so the
 * activity gets the asked names paired with their grant results.
 */
private const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
private const val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"

/** A setting changed on the settings screen (SettingsClickListener kind 0) is stored and read back on its row. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule
    val events = InMemoryEventsDatabase()

    @Test
    fun defaultStartTimePickedInItsListIsStoredAndShown() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val row = activity.findViewById<TextView>(R.id.default_start_time_value)
        // On a fresh config the row shows the string for -1.
        assertEquals(activity.getString(R.string.minus_1), row.text.toString())

        activity.findViewById<android.view.View>(R.id.settings_default_start_time_holder).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The list offers current time, next full hour and other time; current time is picked.
        dialog.listView.performItemClick(null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()

        // The first list entry stores -2, and the row's text changes to match, so both the config
        // and the view are checked.
        assertEquals(-2, AppDataStore.getConfig(activity).defaultStartTime)
        assertEquals(activity.getString(R.string.minus_2), row.text.toString())
    }

    /** Denied calendar access (CalDAV sync) and phone access (the after-call strip) each explain themselves in a dialog. */
    @Test
    fun deniedPermissionsAreExplained() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The system's answer to the last permission request, all granted or all denied.
        fun answer(granted: Boolean) {
            // Each call takes and consumes the newest request, so successive calls answer the
            // prompts in the order they were made; every asked name gets the same result.
            val asked = shadowOf(activity).nextStartedActivityForResult.intent
            val names = asked.getStringArrayExtra(PERMISSION_NAMES)!!
            val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK,
                Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, IntArray(names.size) { result }))
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun latestDialogShows(text: Int) = ArrayList<View>().also {
            ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(it, activity.getString(text), View.FIND_VIEWS_WITH_TEXT)
        }.isNotEmpty()

        // The CalDAV row asks for calendar access; denying it must end in a dialog with the
        // no-permission text.
        activity.findViewById<View>(R.id.settings_caldav_sync_holder).performClick()
        answer(granted = false)
        assertTrue(latestDialogShows(R.string.no_calendar_permission))

        activity.findViewById<View>(R.id.con_overlay_permission_strip).performClick()
        // The strip's dialog starts a first request through its continue button; granting that one
        // leads to a second request whose last permission must be READ_PHONE_STATE before it is
        // denied.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.continue_button).performClick()
        answer(granted = true)
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).lastRequestedPermission.requestedPermissions.last())
        answer(granted = false)
        assertTrue(latestDialogShows(R.string.phone_state_altm))
    }

    /** The time-zone switch is stored and the event editor then shows its time-zone row. */
    @Test
    fun timeZoneSwitchShowsTheEditorsTimeZoneRow() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // One click on the holder flips the switch and stores the setting.
        activity.findViewById<View>(R.id.settings_allow_changing_time_zones_holder).performClick()
        assertTrue(activity.findViewById<MyAppCompatSwitch>(R.id.settings_allow_changing_time_zones).isChecked)

        // A new editor built with no extras still shows the time-zone row, so its visibility
        // follows the stored setting alone.
        val editor = Robolectric.buildActivity(EventActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, editor.binding.eventTimeZone.visibility)
    }
}
