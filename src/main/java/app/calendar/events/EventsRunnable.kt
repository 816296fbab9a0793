package app.calendar.events

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.eventtypes.Adapter
import app.models.Item
import app.utils.ViewUtils
import app.consent.ConsentHolder
import com.example.base_module.views.MyLinearLayoutManager
import com.example.base_module.views.MyRecyclerView

/**
 * Shows the events list's items on the UI thread. The adapter is made on the first call (with
 * the first-scroll listener, the layout manager and the endless-scroll loader) or anew when
 * loaded is set; the placeholder and its link show while the list is empty. Mode 0 is a new
 * window, scrolled to the first upcoming day when the adapter is new; modes 1 and 2 are earlier or
 * later days added to it, where the item that was first in view (pendingEvent) stays there.
 */
internal class EventsRunnable(
    private val fragment: EventsFragment,
    private val loaded: Boolean,
    private val items: ArrayList<Item>,
    private val mode: Int,
) : Runnable {
    override fun run() {
        val activity = fragment.activity ?: return
        val list = fragment.binding.quaternary as MyRecyclerView
        val adapter = list.adapter as? Adapter
        val isNew = adapter == null || loaded
        if (isNew) {
            if (adapter == null) {
                list.addOnScrollListener(ScrollListener(fragment, 0))
                list.layoutManager = MyLinearLayoutManager(activity)
                // Scrolled to an end, the list loads the 90 days before or after (ConsentHolder's
                // events-list role).
                val loader = ConsentHolder(fragment, 10)
                list.setEndlessScrollListener(object : MyRecyclerView.EndlessScrollListener {
                    override fun updateTop() = loader.loadPreviousWeek()

                    override fun updateBottom() = loader.loadNextWeek()
                })
            }
            list.adapter = Adapter(activity, items, true, fragment, list, EventsCallback(fragment, 4))
        } else {
            adapter!!.updateListItems(items)
        }

        val empty = items.isEmpty()
        ViewUtils.beVisibleIf(fragment.binding.secondary as TextView, empty)
        ViewUtils.beVisibleIf(fragment.binding.tertiary as TextView, empty)
        ViewUtils.beVisibleIf(list, !empty)

        if (mode == 0) {
            if (isNew) fragment.updateEvents()
        } else {
            val index = items.indexOf(fragment.pendingEvent ?: return)
            if (index != -1) (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        }
    }
}
