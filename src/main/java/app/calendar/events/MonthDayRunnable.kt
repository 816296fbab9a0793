/*
 * Pushes a list of items into MonthFragment's views on whatever thread runs it; kind 0 fills the
 * month grid, and any other kind fills the event list.
 */
package app.calendar.events

import app.ui.callbacks.SimpleActivity
import app.eventtypes.Adapter
import app.utils.ComparisonUtils
import app.utils.ViewUtils
import com.ralrazo.event.planner.reminder.views.MonthViewWrapper
import com.example.base_module.views.MyRecyclerView
import com.example.base_module.views.MyTextView
import app.models.Item

internal class MonthDayRunnable(
    private val owner: MonthFragment,
    private val items: ArrayList<Item>,
    private val kind: Int,
): Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val view = owner.binding.quinary as MonthViewWrapper
                // Day taps come back through MonthCallback kind 1, which stores the day's code and
                // updates the title.
                view.setDays(
                    items,
                    false,
                    MonthCallback(owner, 1)
                )
            }

            else -> {
                if (owner.activity == null) {
                    return
                }

                // Exactly one of the list and the empty placeholder is visible, depending on
                // whether items is empty.
                ViewUtils.beVisibleIf(owner.binding.secondary as MyRecyclerView, items.isNotEmpty())
                ViewUtils.beVisibleIf(owner.binding.tertiary as MyTextView, items.isEmpty())

                val topDays = (owner.binding.secondary as MyRecyclerView).adapter
                // The adapter is created only on the first run, with MonthCallback kind 2 so taps
                // open events, and the layout animation plays then only if animations are enabled;
                // later runs just pass in the new items.
                if (topDays == null) {
                    Adapter(
                        owner.activity as SimpleActivity,
                        items,
                        true,
                        owner,
                        owner.binding.secondary as MyRecyclerView,
                        MonthCallback(owner, 2)
                    )
                    .also {
                        (owner.binding.secondary as MyRecyclerView).adapter = it
                    }

                    if (ComparisonUtils.isAnimationEnabled(owner.requireActivity())) {
                        (owner.binding.secondary as MyRecyclerView).scheduleLayoutAnimation()
                    }
                } else {
                    (topDays as Adapter).updateListItems(items)
                }

                return
            }
        }
    }
}
