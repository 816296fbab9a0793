package app.listeners

import androidx.appcompat.widget.SearchView
import com.ralrazo.event.planner.reminder.activities.SelectTimeZoneActivity

/** The time-zone screen's search listener: each change of the text narrows the zones (owner is the screen). */
class QueryTextListener(val owner: Any) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        (owner as SelectTimeZoneActivity).searchTimeZones(newText)
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean = false
}
