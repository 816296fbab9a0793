package app.ui.callbacks

import android.app.Activity
import app.binding.EventBinding
import app.calendar.prompt.SignalCollector
import app.data.AppDataStore

/** Kind 12: the import dialog shows the event type just picked (title and colour). */
class ActivityTask2(private val collector: SignalCollector, private val kind: Int, private val binding: Any?) : Runnable {
    override fun run() {
        val activity = collector.activity as Activity
        val type = AppDataStore.eventTypesDao(activity).getEventType(collector.eventTypeId)
        val views = binding as EventBinding
        activity.runOnUiThread {
            views.eventTypeTitle.text = type?.title ?: ""
            views.eventTypeColor.setBackgroundColor(type?.color ?: 0)
        }
    }
}
