package app.adapters

import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows can be selected; a "select all" tap selects every row, or clears the
 * selection when all are selected (ViewClickListener kind 14).
 */
abstract class SelectableAdapter(val items: MutableList<Any?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val selectedPositions = LinkedHashSet<Int>()
    var lastSelectedPosition = -1

    override fun getItemCount(): Int = items.size

    fun getSelectedCount(): Int = selectedPositions.size

    fun setItemSelected(position: Int, select: Boolean, updateTitle: Boolean) {
        if (select) selectedPositions.add(position) else selectedPositions.remove(position)
        notifyItemChanged(position)
        if (updateTitle) updateSelection()
    }

    fun clearSelection() {
        selectedPositions.clear()
        lastSelectedPosition = -1
        notifyDataSetChanged()
        updateSelection()
    }

    /** Called once a selection change is complete, e.g. to show the count. */
    open fun updateSelection() {}
}
