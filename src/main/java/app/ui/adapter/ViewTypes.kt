package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.model.ColorItem
import app.reminder.Reminder

/**
 * The diff callbacks of the colour and reminder lists.
 */
@Suppress("UNCHECKED_CAST")
object ViewTypes {
    val COLOR_DIFF = ItemDiffCallback(0) as DiffUtil.ItemCallback<ColorItem>
    val SCHEDULE_DIFF = ItemDiffCallback(1) as DiffUtil.ItemCallback<Reminder>
}
