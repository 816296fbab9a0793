package databinding

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The event-type filter dialog's views: the list of event types to check. */
class DialogFilterEventTypesBinding(context: Context) {
    val filterEventTypesList = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    val root get() = filterEventTypesList
}
