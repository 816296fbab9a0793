package app.paywall

import android.app.Activity
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.base_module.views.MyRecyclerView

/**
 * A list adapter whose rows can be selected: a long press starts the contextual action bar with
 * [getActionMenuId]'s menu, taps then toggle rows, and [actionItemPressed] acts on [selected]
 * (the rows' selection keys). A tap outside selection hands the row's item to [callback].
 */
abstract class SelectionAdapter(
    val activity: Activity,
    val recyclerView: MyRecyclerView,
    val callback: (Any?) -> Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val selected = LinkedHashSet<Int>()
    var actMode: ActionMode? = null

    abstract fun getActionMenuId(): Int
    abstract fun getSelectableItemCount(): Int
    abstract fun getItemSelectionKey(position: Int): Int?
    abstract fun getItemSelectionKeyPosition(key: Int): Int
    abstract fun prepareActionMode(menu: Menu)
    abstract fun actionItemPressed(actionId: Int)
    abstract fun getIsItemSelectable(itemId: Int): Boolean

    private val actModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            actMode = mode
            mode.menuInflater.inflate(getActionMenuId(), menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            prepareActionMode(menu)
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            actionItemPressed(item.itemId)
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            val positions = getSelectedItemPositions()
            selected.clear()
            positions.forEach { notifyItemChanged(it) }
            actMode = null
        }
    }

    /** Starts with nothing selected and no action bar. */
    fun setupItems() {
        selected.clear()
        actMode = null
    }

    /** Selects or deselects the row at position (the name the callers use for toggling it). */
    fun removeItemAt(position: Int, select: Boolean, updateTitle: Boolean) {
        if (position < 0 || !getIsItemSelectable(position)) return
        val key = getItemSelectionKey(position) ?: return
        if (select && !selected.add(key) || !select && !selected.remove(key)) return
        notifyItemChanged(position)
        if (selected.isEmpty()) {
            finishActMode()
        } else if (updateTitle) {
            updateTitle()
        }
    }

    private fun updateTitle() {
        actMode?.title = "${selected.size} / ${getSelectableItemCount()}"
        actMode?.invalidate()
    }

    fun finishActMode() {
        actMode?.finish()
    }

    fun closeActionMode() = finishActMode()

    /** Positions of the selected rows, last first, so removing them in this order keeps the rest in place. */
    fun getSelectedItemPositions(): ArrayList<Int> =
        ArrayList(selected.map { getItemSelectionKeyPosition(it) }.filter { it >= 0 }.sortedDescending())

    /** The rows at positions are gone from the list: removes them and ends the selection. */
    fun updateItems(positions: ArrayList<Int>) {
        positions.sortedDescending().forEach { notifyItemRemoved(it) }
        if (actMode != null) finishActMode() else selected.clear()
    }

    fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        holder.itemView.tag = holder
    }

    internal fun onRowClick(position: Int, item: Any?) {
        if (actMode != null) {
            val key = getItemSelectionKey(position) ?: return
            removeItemAt(position, !selected.contains(key), true)
        } else {
            callback(item)
        }
    }

    internal fun onRowLongClick(position: Int) {
        if (actMode == null) {
            activity.startActionMode(actModeCallback)
        }
        removeItemAt(position, true, true)
    }
}

/** A row of a [SelectionAdapter]: taps and long presses go to the adapter's selection. */
class SelectionViewHolder(val adapter: SelectionAdapter, view: View) : RecyclerView.ViewHolder(view) {
    /** Marks the row as selected or not and lets [callback] fill the row's views. */
    fun bindView(item: Any, allowSingleClick: Boolean, callback: (View, Int) -> Unit): View {
        val position = bindingAdapterPosition
        itemView.isSelected = adapter.getItemSelectionKey(position)?.let { adapter.selected.contains(it) } == true
        itemView.setOnClickListener {
            if (allowSingleClick) adapter.onRowClick(bindingAdapterPosition, item) else adapter.onRowLongClick(bindingAdapterPosition)
        }
        itemView.setOnLongClickListener {
            adapter.onRowLongClick(bindingAdapterPosition)
            true
        }
        callback(itemView, position)
        return itemView
    }
}
