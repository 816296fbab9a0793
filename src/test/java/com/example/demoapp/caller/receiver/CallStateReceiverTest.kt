/*
 * Sends the system phone-state broadcast to the app's receiver, then changes the telephony
 * shadow's call state to drive a call's end. Whatever arrives on the default EventBus is collected
 * by an Events subscriber. setUp resets the receiver's static isPopupShown and callState, which
 * would otherwise carry over between tests, grants overlay and phone-state permission, and
 * registers the collector. tearDown unregisters it so collectors from earlier tests stop
 * receiving.
 */
package com.example.demoapp.caller.receiver

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import events.CallEndedEvent
import events.CallEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class CallStateReceiverTest {

    /**
     * EventBus also delivers subclass events to a superclass subscriber by default, so
     * CallEndedEvent lands in this list too.
     */
    class Events {
        val received = ArrayList<CallEvent>()
        @Subscribe
        fun on(event: CallEvent) { received.add(event) }
    }

    private val context: Application = RuntimeEnvironment.getApplication()
    private val events = Events()

    @Before
    fun setUp() {
        CallStateReceiver.isPopupShown = false
        CallStateReceiver.callState = 0
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        EventBus.getDefault().register(events)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(events)

    /** Ringing, then idle without an answer: the phone-state broadcast's listener posts the call end. */
    @Test
    fun ringingThenIdlePostsCallEnded() {
        context.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
            .putExtra("incoming_number", "5550101"))
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(context).nextStartedService
        // The broadcast by itself only starts the popup service; the call's end comes from the
        // state changes below.
        assertEquals("com.example.demoapp.caller.service.FloatingPopupService", started.component?.className)

        val telephony = context.getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550101")
        // There is no CALL_STATE_OFFHOOK step in between, so the call is never answered.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "5550101")
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one end event is expected; a duplicate post would fail this check.
        assertTrue(events.received.filterIsInstance<CallEndedEvent>().size == 1)
    }

    /** With every caller toggle off in CallerPref, the call's end posts nothing. */
    @Test
    fun callerTogglesOffPostNothing() {
        // Written straight into the "CallerPref" file and committed synchronously, so the values
        // are in place before the broadcast arrives.
        val prefs = context.getSharedPreferences("CallerPref", Context.MODE_PRIVATE).edit()
        listOf("isMissCall", "isCompletedCall", "isNoAnswerCall", "isUnKnownCall").forEach { prefs.putBoolean(it, false) }
        prefs.commit()
        // Unlike the first test, this broadcast carries no incoming_number extra.
        context.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING))
        shadowOf(Looper.getMainLooper()).idle()

        val telephony = context.getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550101")
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "5550101")
        shadowOf(Looper.getMainLooper()).idle()

        // Checks for no CallEvent of any kind, not just the absence of CallEndedEvent.
        assertTrue(events.received.isEmpty())
    }
}
