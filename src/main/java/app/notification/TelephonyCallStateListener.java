/*
 * TelephonyCallback version of call-state tracking that does the same routing as
 * PhoneCallStateListener, but takes the number from the Intent it was built with. On idle it
 * removes the receiver's listeners; then it either hands the number to handleCallState or, if the
 * extra is empty, asks queryLastNumber to supply it through a CallStateListener tagged 0. The
 * shared CallStateReceiver.callState makes sure an end-of-call broadcast goes out once per change
 * to idle.
 */
package app.notification;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyCallback;

import com.example.demoapp.caller.receiver.CallStateReceiver;

public final class TelephonyCallStateListener extends TelephonyCallback implements TelephonyCallback.CallStateListener {
    public final Context context;
    public final Intent intent;
    public final CallStateReceiver receiver;

    public TelephonyCallStateListener(CallStateReceiver callStateReceiver, Context context, Intent intent) {
        this.receiver = callStateReceiver;
        this.context = context;
        this.intent = intent;
    }

    @Override // android.telephony.TelephonyCallback.CallStateListener
    public final void onCallStateChanged(int state) {
        Context context = this.context;
        CallStateReceiver receiver = this.receiver;
        // State 0 is TelephonyManager.CALL_STATE_IDLE; unregistering comes before the number is
        // processed.
        if (state == 0) {
            boolean numberHandled = CallStateReceiver.isNumberHandled;
            receiver.unregisterListeners(context);
        }
        // Read from the Intent captured at construction, so every callback on this instance sees
        // the same number.
        String stringExtra = this.intent.getStringExtra("incoming_number");
        // A missing extra (null) still goes to handleCallState; only an empty string triggers the
        // lookup.
        if (stringExtra == null || stringExtra.length() != 0) {
            boolean numberHandled = CallStateReceiver.isNumberHandled;
            receiver.handleCallState(context, state, stringExtra, false);
        } else {
            // Tag 0 marks this path; PhoneCallStateListener uses 1.
            CallStateReceiver.queryLastNumber(receiver, context, new app.notification.CallStateListener(receiver, context, state, 0));
        }
        // Fires when the state changes to idle, at call end. callState is static and shared with
        // PhoneCallStateListener.
        if (state == 0 && state != CallStateReceiver.callState) {
            receiver.getClass();
            context.sendBroadcast(new Intent("CALL_ENDED_ACTION"));
        }
        // Updated after the comparison so the next callback compares against this state.
        CallStateReceiver.callState = state;
    }
}
