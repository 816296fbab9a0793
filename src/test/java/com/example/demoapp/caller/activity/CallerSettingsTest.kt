/*
 * Opens the caller settings screen, clicks the missed-call row and presses the negative button on
 * the dialogs that follow. It then checks both the switch and the "isMissCall" preference read
 * through TaggedDelegate(screen, 5).
 */
package com.example.demoapp.caller.activity

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.widget.TaggedDelegate
import com.example.demoapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CallerSettingsTest {

    /** Missed calls switched off on the caller settings screen (its labelled row, then confirmation) is what the call-state receiver reads. */
    @Test
    fun missedCallsOffIsReadByReceiver() {
        val screen = Robolectric.buildActivity(CallerSettingActivity::class.java).setup().get()
        assertEquals(screen.getString(R.string.title_missed_calls_permission), screen.binding.missedCallSwitch.text.toString())
        // Each of the two negative-button presses below goes to whichever dialog was shown last at
        // that moment.
        screen.binding.settingsMissedCallHolder.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.btn_dialog_negative)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.btn_dialog_negative)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(screen.binding.missedCallSwitch.isChecked)
        // The read defaults to true, so false proves the off state was actually written.
        assertFalse(TaggedDelegate(screen, 5).booleanPref("isMissCall", true))
    }
}
