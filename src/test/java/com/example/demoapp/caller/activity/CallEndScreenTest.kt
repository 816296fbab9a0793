package com.example.demoapp.caller.activity

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import com.example.demoapp.caller.receiver.CallStateReceiver
import com.example.demoapp.caller.service.FloatingPopupService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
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

    @Before
    fun setUp() {
        CallStateReceiver.isPopupShown = false
        CallStateReceiver.callState = 0
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // The app is in the background, so the popup may show.
        shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(emptyList())
    }

    /**
     * A ringing phone starts the popup service, whose popup counts the call's seconds; the call's
     * end (ringing, then idle) closes the popup and opens the call-end screen, which shows the
     * counted duration.
     */
    @Test
    fun ringingThenIdleOpensCallEndScreenWithDuration() {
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

        assertNull(service.popupHolder)
        assertTrue(shadowOf(service).isStoppedBySelf)
        val screenIntent = shadowOf(context).nextStartedActivity
        assertEquals(CallEndActivity::class.java.name, screenIntent.component?.className)
        val screen = Robolectric.buildActivity(CallEndActivity::class.java, screenIntent).setup().get()
        assertEquals("Duration:00:03", screen.binding!!.durationText.text.toString())
    }
}
