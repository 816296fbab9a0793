/*
 * Shows file entries as plain text rows built in code, with no layout file: folders end in a slash
 * and show their entry count, files show a short formatted size, and a tap passes the tapped entry
 * to the click callback.
 */
package app.paywall

import android.app.Activity
import android.text.format.Formatter
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.files.FileEntry

/** The folder picker's entries: a folder with its entry count, a file with its size; a tap goes to itemClick. */
class BrowseAdapter(
    val activity: Activity,
    val items: List<FileEntry>,
    val recyclerView: RecyclerView,
    private val itemClick: (Any?) -> Any?,
) : RecyclerView.Adapter<BrowseAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Twelve density-independent pixels in device pixels; at density 2.0 this is 24 px top and
        // bottom and 48 px left and right.
        val padding = (parent.resources.displayMetrics.density * 12).toInt()
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding * 2, padding, padding * 2, padding)
        }
        return ViewHolder(text)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = items[position]
        val detail = if (entry.isDirectory) entry.children.toString() else Formatter.formatShortFileSize(activity, entry.size)
        holder.text.text = if (entry.isDirectory) "${entry.name}/  ($detail)" else "${entry.name}  ($detail)"
        // The listener is set again on each bind, so a recycled row reports the entry it now
        // shows.
        holder.text.setOnClickListener { itemClick(entry) }
    }
}
