/*
 * Reacts to phone-state broadcasts by starting FloatingPopupService and registering a call-state
 * listener that is handed this receiver. It uses a TelephonyCallback above SDK 31 and a
 * PhoneStateListener otherwise. handleCallState maps ringing, off-hook and idle onto
 * handleIncomingNumber and showPopupIfAllowed, which post events on the default EventBus for the
 * popup service. The companion flags are shared by every receiver instance and outlive a single
 * broadcast. FloatingPopupService clears isNumberHandled and isCallEnded when it hides the popup.
 * callerPreference is set at the start of onReceive and has to be set before any handler method
 * runs.
 */
package com.example.demoapp.caller.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.CallLog
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import events.CallEndedEvent
import com.example.demoapp.caller.service.FloatingPopupService
import events.DismissPopupEvent
import events.IncomingNumberEvent
import events.ShowPopupEvent
import app.notification.NotificationHelper
import app.notification.PhoneCallStateListener
import app.notification.TelephonyCallStateListener
import org.greenrobot.eventbus.EventBus
import app.widget.TaggedDelegate
import app.ui4.CallUtils
import java.util.Calendar
import java.util.concurrent.Executor

class CallStateReceiver : BroadcastReceiver() {

    var phoneStateListener: PhoneCallStateListener? = null

    var telephonyCallback: TelephonyCallback? = null

    var isOffHook: Boolean = false

    lateinit var callerPreference: TaggedDelegate

    companion object {
        @JvmStatic
        fun queryLastNumber(receiver: CallStateReceiver, context: Context, onResult: (String, Boolean) -> Unit) {
            try {
                val uri: Uri = CallLog.Calls.CONTENT_URI
                val projection: Array<String> = arrayOf("number")
                // Sorting by date descending makes the first row the latest call.
                val sortOrder: String = "date DESC"
                val cursor: Cursor? = context.getContentResolver().query(uri, projection, null, null, sortOrder)
                if (cursor?.moveToFirst() == true) {
                    // Index 0 is "number", the only column in the projection.
                    val number: String = cursor.getString(0)
                    onResult.invoke(number, true)
                    cursor.close()
                } else {
                    cursor?.close()
                    onResult.invoke("", false)
                }
            } catch (e: Exception) {
                onResult.invoke("", false)
            }
        }

        /**
         * Set once a non-null number has been handled, so later ringing or off-hook callbacks skip
         * it. Only the service's HidePopupEvent handling sets it back to false.
         */
        @JvmField var isNumberHandled: Boolean = false

        /**
         * Set when a CallEndedEvent is posted, so another idle callback posts no second one.
         * Neither this receiver nor FloatingPopupService resets it.
         */
        @JvmField var isPopupShown: Boolean = false

        @JvmField var isCallEnded: Boolean = false

        /**
         * The previous state. The OFFHOOK branch does nothing while it equals RINGING.
         */
        @JvmField var callState: Int = 0
    }

    /**
     * Reads the hour and minute once, so any popup event carries the local time at which the state
     * arrived; a callback at 14:05 gives hours 14 and minutes 5.
     */
    fun handleCallState(context: Context, state: Int, phoneNumber: String?, isFreshCall: Boolean) {
        val timeMillis = System.currentTimeMillis()
        val _calendar: Calendar = Calendar.getInstance()
        _calendar.setTimeInMillis(timeMillis)
        val hours = _calendar.get(Calendar.HOUR_OF_DAY)
        val minutes = _calendar.get(Calendar.MINUTE)
        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> {
                // The idle branch reads this flag to choose its first path, which skips the
                // foreground check and the broadcast.
                isOffHook = true
                handleIncomingNumber(context, phoneNumber)
            }
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                if (callState != TelephonyManager.CALL_STATE_RINGING) {
                    // An off-hook that does not follow RINGING clears the flag, so the later idle
                    // state takes the broadcast-and-event path.
                    isOffHook = false
                    handleIncomingNumber(context, phoneNumber)
                    if (!isCallEnded) {
                        isCallEnded = true
                    }
                }
            }
            TelephonyManager.CALL_STATE_IDLE -> {
                run {
                    if (isOffHook) {
                        showPopupIfAllowed(hours, minutes, isFreshCall, context)
                    } else {
                        if (CallUtils.isAppInForeground(context)) {
                            // Because run is inline, this returns from handleCallState itself:
                            // while the app is in the foreground, no broadcast, event or popup
                            // follows.
                            return
                        }
                        context.sendBroadcast(Intent("CALL_ENDED_ACTION"))
                        // FloatingPopupService answers ShowPopupEvent by launching HidePopupJob,
                        // and this happens before the end-of-call decision below.
                        EventBus.getDefault().post(ShowPopupEvent())
                        showPopupIfAllowed(hours, minutes, isFreshCall, context)
                    }
                }
            }
        }
    }

    /**
     * Decides between a CallEndedEvent, which opens the end-of-call screen, and a
     * DismissPopupEvent. Each preference defaults to true when it is missing.
     */
    fun showPopupIfAllowed(hours: Int, minutes: Int, isFreshCall: Boolean, context: Context) {
        // With all four preferences false, nothing is posted.
        if (!callerPreference.booleanPref("isMissCall", true)) {
            if (!callerPreference.booleanPref("isCompletedCall", true)) {
                if (!callerPreference.booleanPref("isNoAnswerCall", true)) {
                    if (!callerPreference.booleanPref("isUnKnownCall", true)) {
                        return
                    }
                }
            }
        }
        // When the miss, completed and no-answer preferences are all true, a fresh call with
        // isUnKnownCall false is dismissed. Otherwise CallEndedEvent is posted once, and only when
        // overlays may be drawn.
        if (callerPreference.booleanPref("isMissCall", true) && callerPreference.booleanPref("isCompletedCall", true) && callerPreference.booleanPref("isNoAnswerCall", true)) {
            if (isFreshCall) {
                if (!callerPreference.booleanPref("isUnKnownCall", true)) {
                    EventBus.getDefault().post(DismissPopupEvent())
                    return
                }
                if (!isPopupShown && Settings.canDrawOverlays(context)) {
                    isPopupShown = true
                    EventBus.getDefault().post(CallEndedEvent(hours, minutes))
                }
                return
            }
            // For a call that is not fresh the same one-time rule applies. Both returns end the
            // method, so the code below runs only when at least one of the three preferences is
            // false.
            if (!isPopupShown && Settings.canDrawOverlays(context)) {
                isPopupShown = true
                EventBus.getDefault().post(CallEndedEvent(hours, minutes))
                return
            }
            return
        }
        // A call that set isOffHook through RINGING is dismissed here. Any other call posts
        // CallEndedEvent once, if overlays are allowed.
        if (isOffHook) {
            EventBus.getDefault().post(DismissPopupEvent())
        } else if (!isPopupShown && Settings.canDrawOverlays(context)) {
            isPopupShown = true
            EventBus.getDefault().post(CallEndedEvent(hours, minutes))
        }
    }

    /**
     * Posts IncomingNumberEvent for at most one number, and only while the app is in the
     * foreground. A null number leaves isNumberHandled false, so a later callback can still handle
     * a number.
     */
    fun handleIncomingNumber(context: Context, phoneNumber: String?) {
        if (!callerPreference.booleanPref("isMissCall", true)) {
            if (!callerPreference.booleanPref("isCompletedCall", true)) {
                if (!callerPreference.booleanPref("isNoAnswerCall", true)) {
                    if (!callerPreference.booleanPref("isUnKnownCall", true)) {
                        return
                    }
                }
            }
        }
        if (isNumberHandled) {
            return
        }
        if (phoneNumber != null) {
            isNumberHandled = true
            if (CallUtils.isAppInForeground(context)) {
                EventBus.getDefault().post(IncomingNumberEvent())
            }
        }
    }

    /**
     * Unregisters whichever listener is held and nulls its field, so a second call does nothing.
     * The TelephonyCallback is only touched above SDK 31, which is where onReceive registers it.
     */
    fun unregisterListeners(context: Context) {
        val systemService: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (Build.VERSION.SDK_INT > 31) {
            telephonyCallback?.let {
                systemService.unregisterTelephonyCallback(it)
                telephonyCallback = null
            }
        }
        phoneStateListener?.let {
            systemService.listen(it, PhoneStateListener.LISTEN_NONE)
            phoneStateListener = null
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Set first on every broadcast, because the handler methods read this lateinit field and
        // would throw if it had never been set.
        callerPreference = TaggedDelegate(context, 5)
        val systemService: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (intent?.action == "android.intent.action.PHONE_STATE") {
            // Without overlay permission, nothing is started or registered for this broadcast.
            if (Settings.canDrawOverlays(context)) {
                val serviceIntent: Intent = Intent(context, FloatingPopupService::class.java)
                serviceIntent.action = "START_FOREGROUND_SERVICE"
                // The service calls startForeground at the start of onStartCommand, which a
                // service started as a foreground service has to do promptly.
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationHelper.startForegroundServiceCompat(context, serviceIntent)
                } else {
                    context.startService(serviceIntent)
                }
                if (Build.VERSION.SDK_INT > 31) {
                    // Unregistering first drops any listener this instance still holds, so this
                    // instance never has two listeners registered.
                    unregisterListeners(context)
                    telephonyCallback = TelephonyCallStateListener(this, context, intent)
                    val mainExecutor: Executor = context.getMainExecutor()
                    systemService.registerTelephonyCallback(mainExecutor, telephonyCallback!!)
                } else {
                    unregisterListeners(context)
                    val listener = phoneStateListener ?: PhoneCallStateListener(this, context)
                    phoneStateListener = listener
                    systemService.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
                }
            }
        } else if (intent?.getAction() == "android.intent.action.NEW_OUTGOING_CALL") {
            // Outgoing-call broadcasts are accepted but ignored.
            return
        }
    }
}
