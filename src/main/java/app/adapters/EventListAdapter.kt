/*
 * Draws every item as a plain TextView, and getItemViewType maps DayItem to 0, SectionItem to 1
 * and anything else to 2. Only EventItem rows get a time prefix, a tinted background and a click
 * listener. The dimming flag combines the constructor's dimPastEvents with the stored setting. It
 * is read at construction, so refreshFlags must be called after the setting changes.
 */
package app.adapters

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.AppDataStore
import app.models.DayItem
import app.models.EventItem
import app.models.Item
import app.models.SectionItem
import org.joda.time.DateTime

/**
 * The events list (events list screen, a month's day, search results): month headers, day
 * sections and event rows; tapping an event hands it to itemClick. With dimPastEvents, past
 * events are drawn faded while the setting says so.
 */
open class EventListAdapter(
    val activity: Activity,
    items: ArrayList<Item>,
    private val dimPastEvents: Boolean,
    val listener: Any?,
    val recyclerView: RecyclerView,
    private val itemClick: (Any?) -> Any?,
) : RecyclerView.Adapter<EventListAdapter.ViewHolder>() {
    val items: MutableList<Item> = items
    private var dimPast = dimPastEvents && AppDataStore.getConfig(activity).dimPastEvents

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is DayItem -> 0
        is SectionItem -> 1
        else -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Event rows get 12 dp of vertical padding and header rows 8 dp, doubled horizontally. For
        // example, at density 2 an event row has 24 px top and bottom and 48 px left and right.
        val padding = (parent.resources.displayMetrics.density * if (viewType == 2) 12 else 8).toInt()
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding * 2, padding, padding * 2, padding)
            if (viewType != 2) setTypeface(typeface, Typeface.BOLD)
            textSize = if (viewType == 0) 18f else 15f
        }
        return ViewHolder(text)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val text = holder.text
        // Holders are recycled, so alpha and the click listener are reset here before the item's
        // type sets them again.
        text.alpha = 1f
        text.setOnClickListener(null)
        when (val item = items[position]) {
            is DayItem -> text.text = item.title
            is SectionItem -> text.text = item.title
            is EventItem -> {
                // startTs is in seconds, hence the multiplication by 1000. All-day events show no
                // time; other events are prefixed with a 24-hour HH:mm time in the device's
                // default zone, followed by two spaces.
                val time = if (item.isAllDay) "" else DateTime(item.startTs * 1000L).toString("HH:mm") + "  "
                text.text = time + item.title
                // Tints the row with the event's color at alpha 40 out of 255, roughly 16 percent
                // opacity.
                text.setBackgroundColor(Color.argb(40, Color.red(item.color), Color.green(item.color), Color.blue(item.color)))
                if (dimPast && item.isPastEvent) text.alpha = 0.5f
                text.setOnClickListener { itemClick(item) }
            }
        }
    }

    /**
     * Replaces the contents of the same list in place and redraws every row.
     */
    fun updateListItems(newItems: ArrayList<Item>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /** Reads the dim-past-events setting again and redraws. */
    fun refreshFlags() {
        dimPast = dimPastEvents && AppDataStore.getConfig(activity).dimPastEvents
        notifyDataSetChanged()
    }
}
