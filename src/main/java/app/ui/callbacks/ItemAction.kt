package app.ui.callbacks

import android.graphics.drawable.ColorDrawable
import android.view.View
import app.backup.EventTypeItemBinding
import app.eventtypes.EventTypeAdapter
import app.models.EventType

/**
 * Fills a list row when it is bound; [kind] 3 is an event type row of [EventTypeAdapter]: its
 * colour, title and the overflow button opening the row's menu (MultiClickListener kind 3).
 */
class ItemAction(private val target: Any, private val kind: Int, private val item: Any) : (View, Int) -> Unit {
    override fun invoke(itemView: View, position: Int) {
        val adapter = target as EventTypeAdapter
        val eventType = item as EventType
        val binding = EventTypeItemBinding.bind(itemView)
        binding.eventTypeTitle.text = eventType.title
        binding.eventTypeColor.setImageDrawable(ColorDrawable(eventType.color))
        binding.overflowMenuIcon.setOnClickListener(MultiClickListener(adapter, binding, eventType, 3))
    }
}
