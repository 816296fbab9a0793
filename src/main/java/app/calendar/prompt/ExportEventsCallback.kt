/*
 * Takes results for the export settings dialog by mode. Mode 0 receives a folder path, shows its
 * humanized form in exportEventsFolder and keeps the raw path in state.cache. Any other mode
 * receives the loaded event types and fills exportEventsTypesList with a FilterEventTypeAdapter
 * that starts with every type selected.
 */
package app.calendar.prompt

import app.binding.ExportSettingsBinding
import app.eventtypes.FilterEventTypeAdapter
import app.storage.DocumentUtils
import app.ui.ComponentHolder
import app.ui.callbacks.DelayedRefreshBase
import app.events.EventType
import app.views.beVisible
import java.util.ArrayList
import java.util.HashSet

/**
 * Export events callback: updates the chosen folder or fills the event type list.
 */
class ExportEventsCallback(
    private val binding: ExportSettingsBinding,
    private val state: ComponentHolder,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val path = p1 as String
                binding.exportEventsFolder.text = DocumentUtils.humanizePath(state.context as DelayedRefreshBase, path)
                state.cache = path
            }
            else -> {
                val eventTypes = p1 as ArrayList<EventType>

                // Select all event types by default
                val selectedEventTypes = HashSet<String>()
                // Ids are stored as strings, so three types with ids 1, 4 and 9 give the set {"1",
                // "4", "9"}.
                eventTypes.forEach {
                    selectedEventTypes.add(it.id.toString())
                }

                binding.exportEventsTypesList.adapter =
                FilterEventTypeAdapter(
                    state.context as DelayedRefreshBase, eventTypes, selectedEventTypes
                )

                // With zero or one type there is nothing to choose, so the pick-types row keeps
                // whatever visibility it already had.
                if (eventTypes.size > 1) {
                    binding.exportEventsPickTypes.beVisible()
                }
            }
        }
    }
}
