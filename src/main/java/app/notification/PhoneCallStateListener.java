/*
 * Older PhoneStateListener callback that sends each call-state change to a CallStateReceiver and
 * tears down its listeners when the phone goes idle. A given number goes straight to
 * handleCallState; an empty one makes the receiver look up the last number through queryLastNumber
 * with a CallStateListener tagged 1. The state saved in CallStateReceiver.callState decides
 * whether an end-of-call broadcast is sent.
 */
package app.notification;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;

import com.example.demoapp.caller.receiver.CallStateReceiver;

public final class PhoneCallStateListener extends PhoneStateListener {
    public final Context context;
    public final CallStateReceiver receiver;

    public PhoneCallStateListener(CallStateReceiver callStateReceiver, Context context) {
        this.receiver = callStateReceiver;
        this.context = context;
    }

    @Override // android.telephony.PhoneStateListener
    public final void onCallStateChanged(int state, String phoneNumber) {
        Context context = this.context;
        CallStateReceiver receiver = this.receiver;
        // State 0 is TelephonyManager.CALL_STATE_IDLE; listeners are removed before the number is
        // handled.
        if (state == 0) {
            boolean numberHandled = CallStateReceiver.isNumberHandled;
            receiver.unregisterListeners(context);
        }
        // Only an empty string falls back to the lookup; null is passed to handleCallState
        // unchanged.
        if (phoneNumber == null || phoneNumber.length() != 0) {
            boolean numberHandled = CallStateReceiver.isNumberHandled;
            receiver.handleCallState(context, state, phoneNumber, false);
        } else {
            // Tag 1 marks this path; TelephonyCallStateListener uses 0 for the same fallback.
            CallStateReceiver.queryLastNumber(receiver, context, new CallStateListener(receiver, context, state, 1));
        }
        // callState is static and shared with TelephonyCallStateListener, and a change to idle sends
        // the broadcast.
        if (state == 0 && state != CallStateReceiver.callState) {
            receiver.getClass();
            context.sendBroadcast(new Intent("CALL_ENDED_ACTION"));
        }
        // Stored after the check so the comparison above sees the previous state: 2 followed by 0
        // sends one broadcast, and a second 0 sends none.
        CallStateReceiver.callState = state;
    }
}
