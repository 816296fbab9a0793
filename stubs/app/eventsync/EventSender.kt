// Stand-in for the Facebook SDK's app-event sender: the events are written to the log, sent nowhere.
package app.eventsync

import android.util.Log

object EventSender {
    @JvmStatic
    fun send(type: EventSyncType, applicationId: String, events: List<*>) {
        Log.d("AppEvents", "$type $applicationId ${events.size} event(s)")
    }
}
