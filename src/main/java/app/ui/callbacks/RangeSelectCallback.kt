/*
 * Two-argument callback that receives two numbers and forwards them, with the stored activity and
 * events list, to the int overload of MainActivity.addContactEvents. Mode 0 passes false and
 * ActivityAction 14. Any other mode passes true and ActivityAction 17, matching the flag
 * CursorLoadCallback chose when it built this callback.
 */
package app.ui.callbacks

import com.ralrazo.event.planner.reminder.activities.MainActivity
import kotlin.jvm.internal.Lambda

class RangeSelectCallback(
    private val activity: MainActivity,
    private val events: ArrayList<*>,
    private val mode: Int,
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (mode) {
            0 -> {
                val activity = activity
                val events = events
                MainActivity.addContactEvents(
                    activity,
                    false,
                    events,
                    (p1 as Number).toInt(),
                    (p2 as Number).toInt(),
                    ActivityAction(activity, 14),
                )
                Unit
            }
            else -> {
                val activity = activity
                val events = events
                MainActivity.addContactEvents(
                    activity,
                    true,
                    events,
                    (p1 as Number).toInt(),
                    (p2 as Number).toInt(),
                    ActivityAction(activity, 17),
                )
                Unit
            }
        }
    }
}
