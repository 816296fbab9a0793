package com.example.demoapp.caller.activity

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.CallLog
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.widget.TextView
import app.reminder2.SettingsFragment
import com.example.demoapp.caller.receiver.CallStateReceiver
import com.example.demoapp.caller.service.FloatingPopupService
import com.ralrazo.event.planner.reminder.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CallEndScreenTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    /**
     * A ringing phone starts the popup service, whose popup counts the call's seconds; the call's
     * end (ringing, then idle) closes the popup and opens the call-end screen, which shows the
     * counted duration.
     */
    @Test
    fun ringingThenIdleOpensCallEndScreenWithDuration() {
        val (service, screenIntent) = callThatEnds(context)

        assertNull(service.popupHolder)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertEquals(CallEndActivity::class.java.name, screenIntent.component?.className)
        val screen = Robolectric.buildActivity(CallEndActivity::class.java, screenIntent).setup().get()
        assertEquals("Duration:00:03", screen.binding!!.durationText.text.toString())
    }

    /** The Settings tab's first option hands the call log's newest number to the contacts app's new-contact screen. */
    @Test
    fun settingsTabFirstOptionAddsTheLastNumberToContacts() {
        Robolectric.buildContentProvider(CallLogRows::class.java).create(CallLog.AUTHORITY)
        val screen = callEndScreen(context)
        screen.binding!!.button3.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val options = screen.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single().binding
        assertEquals(screen.getString(R.string.call_option_add_contact), (options.optionA.getChildAt(1) as TextView).text)

        options.optionA.performClick()
        val insert = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals(ContactsContract.Contacts.CONTENT_URI, insert.data)
        assertEquals("5550101", insert.getStringExtra("phone"))
    }

    /** The device's call log: one call, newest first. */
    class CallLogRows : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(projection).apply { addRow(arrayOf<Any>("5550101")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}

/**
 * A call as the phone reports it: PHONE_STATE ringing starts the popup service, which counts 3 s;
 * then idle ends the call. Gives the service and the intent of the screen the end opened.
 */
internal fun callThatEnds(context: Application): Pair<FloatingPopupService, Intent> {
    CallStateReceiver.isPopupShown = false
    CallStateReceiver.callState = 0
    ShadowSettings.setCanDrawOverlays(true)
    shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE)
    // The app is in the background, so the popup may show.
    shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(emptyList())
    val looper = shadowOf(Looper.getMainLooper())
    val telephony = context.getSystemService(TelephonyManager::class.java)
    shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550101")
    context.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
        .putExtra("incoming_number", "5550101"))
    looper.idle()
    val serviceIntent = shadowOf(context).nextStartedService
    val service = Robolectric.buildService(FloatingPopupService::class.java, serviceIntent).create().startCommand(0, 1).get()
    looper.idle()
    looper.idleFor(Duration.ofSeconds(3))
    // The popup counts the call's seconds.
    service.popupHolder!!

    shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "5550101")
    looper.idle()
    return service to shadowOf(context).nextStartedActivity
}

/** The call-end screen that a call's end opens. */
internal fun callEndScreen(context: Application): CallEndActivity =
    Robolectric.buildActivity(CallEndActivity::class.java, callThatEnds(context).second).setup().get()
