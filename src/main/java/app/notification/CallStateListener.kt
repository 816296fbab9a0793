/*
 * Forwards a phone number to CallStateReceiver.handleCallState with the stored context and SIM id,
 * and always passes true as the last argument. Type 0 forwards the number only when it is
 * non-empty and the second argument is true. Any other type forwards every number, though a second
 * argument that isn't a Boolean still makes the cast throw ClassCastException.
 */
package app.notification

import android.content.Context
import com.example.demoapp.caller.receiver.CallStateReceiver

class CallStateListener(
    private val receiver: CallStateReceiver,
    private val context: Context,
    private val simId: Int,
    private val listenerType: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(incomingNumber: Any?, isOutgoing: Any?) {
        when (listenerType) {
            0 -> {
                val number = incomingNumber as String
                val outgoing = isOutgoing as Boolean
                if (number.isNotEmpty() && outgoing) {
                    receiver.handleCallState(context, simId, number, true)
                }
            }
            else -> {
                val number = incomingNumber as String
                isOutgoing as Boolean
                receiver.handleCallState(context, simId, number, true)
            }
        }
    }
}
