/*
 * Zero-argument callback that turns a cursor into a contact list and passes it to
 * MainActivity.addContactEvents. Alongside the list it passes a RangeSelectCallback, which later
 * receives two numbers from that step. Mode 0 passes false and RangeSelectCallback mode 0. Any
 * other mode passes true and RangeSelectCallback mode 1.
 */
package app.ui.callbacks

import android.database.Cursor
import com.ralrazo.event.planner.reminder.activities.MainActivity
import app.types.DocumentCursors
import kotlin.jvm.internal.Lambda

class CursorLoadCallback(
    private val activity: MainActivity,
    private val cursor: Cursor,
    private val events: ArrayList<*>,
    private val mode: Int,
) : Lambda<Any?>(0),
    Function0<Any?> {

    override fun invoke(): Any? {
        val action = Unit
        // The result is always Unit. Mode only changes the boolean flag and the follow-up
        // callback's mode, so both branches must stay in step with the two modes of
        // RangeSelectCallback.
        return when (mode) {
            0 -> {
                val events = events
                val activity = activity
                val cursor = cursor
                MainActivity.addContactEvents(
                    activity,
                    false,
                    DocumentCursors.getContacts(activity, cursor),
                    events,
                    RangeSelectCallback(activity, events, 0),
                )
                action
            }
            else -> {
                val events = events
                val activity = activity
                val cursor = cursor
                MainActivity.addContactEvents(
                    activity,
                    true,
                    DocumentCursors.getContacts(activity, cursor),
                    events,
                    RangeSelectCallback(activity, events, 1),
                )
                action
            }
        }
    }
}
