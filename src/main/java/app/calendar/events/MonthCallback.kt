/*
 * Passes month data and taps back to MonthFragment, with kind choosing the branch. Kind 0 stores
 * the item list and posts a RefreshTask to the UI thread, and kind 1 takes a tapped DayMonthly.
 * Any other kind opens a tapped Event while the activity is attached.
 */
package app.calendar.events

import app.ui.callbacks.RefreshTask
import app.models.Event
import app.models.DayItem
import app.models.Item
import app.data.AppDataStore
import kotlin.jvm.internal.Lambda

internal class MonthCallback(private val owner: MonthFragment, private val kind: Int) :
    Lambda<Any?>(1),
    (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                owner.events = p1 as ArrayList<Item>
                owner.activity?.runOnUiThread(
                    RefreshTask(
                        owner,
                        17
                    )
                )
            }

            1 -> {
                // The tapped day's code is stored before updateTitle reads it.
                owner.currentTitle = (p1 as DayMonthly).code

                owner.updateTitle()
            }

            else -> {
                if (p1 is Event) {
                    owner.activity?.run { AppDataStore.openEvent(this, p1) }
                }
            }
        }

        return Unit
    }
}
