/*
 * Zero-argument callback whose job is fixed by the constructor used. The list constructor sets
 * mode 0, which deletes the given event types through the events helper, passing the flag along.
 * The context constructor sets mode 1, which hands the flag and callback to the sync helper and
 * then refreshes calendar views. The result is always Unit.
 */
package app.ui.callbacks

import android.content.Context
import com.ralrazo.event.planner.reminder.activities.ManageEventTypesActivity
import com.google.android.gms.internal.ads.sl
import app.extensions.CalendarExtensions
import app.models.EventType
import kotlin.jvm.internal.Lambda

/**
 * The context and payload are typed Any and cast inside invoke. The primary constructor must
 * therefore pair mode 0 with a ManageEventTypesActivity and an ArrayList, and mode 1 with a
 * Context and a Function0; otherwise a ClassCastException is thrown.
 */
class EventTypeSaveCallback(
    private val context: Any,
    private val enabled: Boolean,
    private val payload: Any,
    private val mode: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    constructor(activity: ManageEventTypesActivity, list: ArrayList<EventType>, enabled: Boolean) : this(
        activity,
        enabled,
        list,
        0,
    )

    constructor(context: Context, enabled: Boolean, callback: Function0<Unit>) : this(context, enabled, callback, 1)

    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                CalendarExtensions.getEventsHelper(context as ManageEventTypesActivity)
                    .deleteEventTypes(payload as ArrayList<EventType>, enabled)
                Unit
            }
            else -> {
                val context = context as Context
                val syncHelper: sl = CalendarExtensions.getSyncHelper(context)
                val callback = payload as Function0<Unit>
                syncHelper.v(false, enabled, callback)
                // The refresh runs as soon as the sync helper call returns, not from inside the
                // passed callback.
                CalendarExtensions.refreshCalendarViews(context)
                Unit
            }
        }
    }
}
