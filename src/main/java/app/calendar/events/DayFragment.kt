/*
 * Builds one day's page in code: a header row with "<" and ">" arrows around the formatted date,
 * above a vertical event list. onCreateView parses day_code, asks the event query for the day's
 * events and returns the view without waiting; the answer comes back through showEvents, which
 * turns the events into list items and sets a fresh adapter on the UI thread. Tapping an event row
 * goes to openEvent, which starts the task or event screen.
 */
package app.calendar.events

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.EventListAdapter
import app.data.AppDataStore
import app.events.NavigationListener
import app.models.EventItem
import app.models.Item
import app.ui.callbacks2.TimeUtils
import com.example.base_module.views.MyRecyclerView
import com.ralrazo.event.planner.reminder.activities.EventActivity
import com.ralrazo.event.planner.reminder.activities.TaskActivity
import org.joda.time.format.DateTimeFormat
import y0.t_2

/** One day of the day view ("day_code" YYYYMMdd): its date between arrows to the day before and after, and its events. */
class DayFragment : t_2() {
    /**
     * While this is null the arrows do nothing, since both only call it through a safe call.
     */
    var listener: NavigationListener? = null
    lateinit var dayCode: String
    lateinit var list: MyRecyclerView

    /** The page's views under the names DispatchRunnable kind 9 reads: dayEvents is the list. */
    class Binding(val dayEvents: MyRecyclerView)

    /**
     * A new Binding is made on each read, wrapping whatever list holds now; reading it before
     * onCreateView has set list throws, as list is lateinit.
     */
    val binding: Binding get() = Binding(list)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        /**
         * The page has no fallback day: a missing day_code makes the !! throw.
         */
        dayCode = requireArguments().getString("day_code")!!
        val day = DateTimeFormat.forPattern("yyyyMMdd").parseDateTime(dayCode)
        val padding = (resources.displayMetrics.density * 12).toInt()
        fun arrow(text: String, action: () -> Unit) = TextView(context).apply {
            this.text = text
            setPadding(padding, padding, padding, padding)
            setOnClickListener { action() }
        }
        val header = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(arrow("<") { listener?.goLeft() })
            addView(TextView(context).apply {
                text = TimeUtils.formatDate(context, dayCode, false)
                gravity = Gravity.CENTER
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(arrow(">") { listener?.goRight() })
        }
        list = MyRecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        /**
         * from is the day's first second and to is one second before the next day's start, so the
         * range is inclusive and covers the whole day even when it is not 24 hours long.
         */
        val from = day.withTimeAtStartOfDay().millis / 1000
        val to = day.plusDays(1).withTimeAtStartOfDay().millis / 1000 - 1
        /**
         * The page is returned before the events arrive; until then the list has no adapter.
         */
        AppDataStore.getEventQuery(context).getEvents(from, to, callback = { showEvents(it) })
        return root
    }

    private fun showEvents(events: ArrayList<*>) {
        // A result that comes back after the fragment has left its activity is dropped.
        val activity = activity ?: return
        val items: ArrayList<Item> = AppDataStore.getEventListItems(activity, events, false, false)
        activity.runOnUiThread {
            // The view may be destroyed between posting and running; the items are then discarded.
            if (view == null) return@runOnUiThread
            // Taps on items that are not EventItem do nothing.
            list.adapter = EventListAdapter(activity, items, true, this, list) { item -> if (item is EventItem) openEvent(item) }
        }
    }

    private fun openEvent(item: EventItem) {
        // The extras carry the item's id and its startTs under event_occurrence_ts.
        val cls = if (item.isTask) TaskActivity::class.java else EventActivity::class.java
        startActivity(Intent(requireContext(), cls).putExtra("event_id", item.id).putExtra("event_occurrence_ts", item.startTs))
    }
}
