/*
 * Shows one checkbox per event type and keeps selectedKeys in step with the user's taps, so the
 * caller's shared set is the current selection, which checkedIds turns back into ids. Keys are ids
 * written as strings, and checkedIds drops any key that does not parse as a Long.
 */
package app.eventtypes

import android.app.Activity
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.models.EventType
import java.util.HashSet

/** One checkbox row per event type; selectedKeys holds the ids (as strings) of the checked ones. */
class FilterEventTypeAdapter(
    val activity: Activity,
    val eventTypes: List<EventType>,
    val selectedKeys: HashSet<String>
) : RecyclerView.Adapter<FilterEventTypeAdapter.ViewHolder>() {

    /** The ids of the checked event types. */
    val checkedIds: Set<Long> get() = selectedKeys.mapNotNull { it.toLongOrNull() }.toSet()

    class ViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CheckBox(activity).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun getItemCount(): Int = eventTypes.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val key = eventTypes[position].id.toString()
        // Removing the recycled box's old listener first keeps the isChecked assignment below from
        // adding or removing the key of the row this holder showed before.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = eventTypes[position].title
        holder.checkBox.isChecked = key in selectedKeys
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            if (checked) selectedKeys.add(key) else selectedKeys.remove(key)
        }
    }
}
