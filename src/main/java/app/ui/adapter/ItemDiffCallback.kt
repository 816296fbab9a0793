/*
 * Compares list items for DiffUtil and uses Kind to choose how. With 0 it treats both items as
 * ColorItem and compares their colours. With any other value it treats them as Reminder. An item
 * of the other type throws ClassCastException.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.model.ColorItem
import app.reminder.Reminder

class ItemDiffCallback(
    val Kind: Int
) : DiffUtil.ItemCallback<Any>() {

    /**
     * For reminders, identity depends only on the title, so two reminders with the same title
     * count as one item.
     */
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean = if (Kind == 0) {
        (oldItem as ColorItem).color == (newItem as ColorItem).color
    } else {
        (oldItem as Reminder).title == (newItem as Reminder).title
                && oldItem.title == newItem.title
    }

    /**
     * Reminders count as changed when any field differs (id, time, date or colour).
     */
    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean = if (Kind == 0) {
        (oldItem as ColorItem).color == (newItem as ColorItem).color
    } else {
        (oldItem as Reminder) == (newItem as Reminder)
    }
}
