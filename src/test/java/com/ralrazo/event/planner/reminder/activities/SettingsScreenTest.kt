package com.ralrazo.event.planner.reminder.activities

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.data.AppDataStore
import com.ralrazo.event.planner.reminder.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper

/** J15: a setting changed on the settings screen (SettingsClickListener kind 0) is stored and read back on its row. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @Test
    fun defaultStartTimePickedInItsListIsStoredAndShown() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val row = activity.findViewById<TextView>(R.id.default_start_time_value)
        assertEquals(activity.getString(R.string.minus_1), row.text.toString())

        activity.findViewById<android.view.View>(R.id.settings_default_start_time_holder).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The list offers current time, next full hour and other time; current time is picked.
        dialog.listView.performItemClick(null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(-2, AppDataStore.getConfig(activity).defaultStartTime)
        assertEquals(activity.getString(R.string.minus_2), row.text.toString())
    }
}
