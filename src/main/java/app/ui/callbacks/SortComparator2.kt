/*
 * Orders values for sorting, with kind choosing both the element type each comparison casts to and
 * the ordering applied; passing the wrong type throws ClassCastException. Most branches sort
 * ascending through compareValues, compareTo or subtraction of int fields. Kinds 10 and 11 sort
 * descending, and kind 15 puts selected offers first. Kinds 3, 7 and 8 share the same all-day
 * rule, and kinds 0 and 2 are identical.
 */
package app.ui.callbacks

import android.view.View
import app.io.Checks
import app.models.ContactEntry
import app.models.DetailedItem
import app.models.EventType
import app.models.ReminderItem
import app.ordered.OrderedItem
import app.ranks.RankItem
import app.scoring.RankedItem
import app.ui.callbacks2.TimeUtils
import androidx.core.view.ViewCompat
import com.example.base_module.models.PaywallAllDataModel
import pool.SortableItem
import java.util.Locale

class SortComparator2(val kind: Int) : Comparator<Any?> {
    override fun compare(x: Any?, y: Any?): Int {
        when (kind) {
            0 -> return compareValues((x as ReminderItem).minutes, (y as ReminderItem).minutes)
            1 -> {
                val aContactEntry = x as ContactEntry
                val bContactEntry = y as ContactEntry
                // compareValues puts a null name before any non-null one.
                return compareValues(aContactEntry.name, bContactEntry.name)
            }
            2 -> {
                val aReminderItem = x as ReminderItem
                val bReminderItem = y as ReminderItem
                return compareValues(aReminderItem.minutes, bReminderItem.minutes)
            }
            3 -> {
                val a = x as DetailedItem
                val b = y as DetailedItem
                // An all-day item is keyed one below the timestamp TimeUtils gives for its start
                // date. If that timestamp is D, the item sorts ahead of a timed item starting at
                // D.
                val aStartTime = if (a.isAllDay()) {
                    TimeUtils.dateToTimestamp(TimeUtils.toDate(a.startTs)) - 1
                } else {
                    a.startTs
                }
                val bStartTime = if (b.isAllDay()) {
                    TimeUtils.dateToTimestamp(TimeUtils.toDate(b.startTs)) - 1
                } else {
                    b.startTs
                }
                return compareValues(aStartTime, bStartTime)
            }
            4 -> {
                val aEventType = x as EventType
                val bEventType = y as EventType
                // Lowercasing with Locale.ROOT makes the order ignore case the same way under
                // every device locale, so "Work" and "work" tie.
                return compareValues(
                    aEventType.title.lowercase(Locale.ROOT),
                    bEventType.title.lowercase(Locale.ROOT)
                )
            }
            5 -> {
                val aSortableItem = x as SortableItem
                val bSortableItem = y as SortableItem
                // Ascending by order; equal orders return 0.
                return aSortableItem.order - bSortableItem.order
            }
            6 -> {
                Checks.verify(x)
                Checks.verify(y)
                throw NullPointerException()
            }
            7 -> {
                val a = x as DetailedItem
                val b = y as DetailedItem
                val k: Long = a.startTs
                // Same all-day keying as kind 3, with the start read into k first.
                val aStartTime = if (a.isAllDay()) {
                    TimeUtils.dateToTimestamp(TimeUtils.toDate(k)) - 1
                } else {
                    a.startTs
                }
                val bStartTime = if (b.isAllDay()) {
                    TimeUtils.dateToTimestamp(TimeUtils.toDate(b.startTs)) - 1
                } else {
                    b.startTs
                }
                return compareValues(aStartTime, bStartTime)
            }
            8 -> {
                val a = x as DetailedItem
                val b = y as DetailedItem
                val a2: Long = a.startTs
                // Same keying as kind 3.
                val aStartTime = if (a.isAllDay()) {
                    TimeUtils.dateToTimestamp(TimeUtils.toDate(a2)) - 1
                } else {
                    a.startTs
                }
                val bStartTime = if (b.isAllDay()) {
                    TimeUtils.dateToTimestamp(TimeUtils.toDate(b.startTs)) - 1
                } else {
                    b.startTs
                }
                return compareValues(aStartTime, bStartTime)
            }
            9 -> {
                val aDetailedItem = x as DetailedItem
                val bDetailedItem = y as DetailedItem
                // Uses raw start times with no all-day adjustment, so an all-day item and a timed
                // item with the same start tie.
                return compareValues(aDetailedItem.startTs, bDetailedItem.startTs)
            }
            10 -> {
                // Higher rank first
                val aRankedItem = x as RankedItem
                val bRankedItem = y as RankedItem
                var result = 0
                // Equal ranks leave result at 0, and rank() may be called twice on each item.
                if (aRankedItem.rank() > bRankedItem.rank()) {
                    result = -1
                } else {
                    if (aRankedItem.rank() < bRankedItem.rank()) {
                        result = 1
                    }
                }
                return result
            }
            11 -> {
                // Higher z first
                val aView = x as View
                val bView = y as View
                // getZ is elevation plus translationZ, so a view raised only by translation still
                // sorts ahead of a flat one.
                val aOrder: Float = ViewCompat.getZ(aView)
                val bOrder: Float = ViewCompat.getZ(bView)
                var result = 0
                if (aOrder > bOrder) {
                    result = -1
                } else {
                    if (aOrder < bOrder) {
                        result = 1
                    }
                }
                return result
            }

            12 -> {
                val aLong = x as Long
                val bLong = y as Long
                // Ascending numeric order of the boxed longs.
                return aLong.compareTo(bLong)
            }
            13 -> {
                val aHVar = x as androidx.recyclerview.widget.o_2
                val bHVar = y as androidx.recyclerview.widget.o_2
                // Ascending by a.
                return aHVar.a - bHVar.a
            }
            14 -> {
                val aWVar = x as androidx.recyclerview.widget.w_2
                val bWVar = y as androidx.recyclerview.widget.w_2
                // Items with a non-null d sort first. Next, a true a comes before a false one;
                // with equal a, b sorts descending and then c ascending. For example, b values 5
                // and 3 give 3 - 5 = -2, which puts the 5 first.
                return if ((aWVar.d == null) != (bWVar.d == null)) {
                    if (aWVar.d == null) 1 else -1
                } else if (aWVar.a == bWVar.a) {
                    val j = bWVar.b - aWVar.b
                    if (j != 0) {
                        return j
                    }
                    val k = aWVar.c - bWVar.c
                    if (k != 0) {
                        k
                    } else {
                        0
                    }
                } else if (aWVar.a) -1 else 1
            }
            15 -> {
                val aPaywallAllDataModel = x as PaywallAllDataModel
                val bPaywallAllDataModel = y as PaywallAllDataModel
                // The arguments are swapped so the order is selected, then unselected, then items
                // with no offer or a null isSelected, since compareValues ranks null lowest.
                return compareValues(
                    bPaywallAllDataModel.paywallOfferItem?.isSelected,
                    aPaywallAllDataModel.paywallOfferItem?.isSelected
                )
            }

            // Natural order; an x that is not Comparable fails the cast.
            16 -> return (x as Comparable<Any?>).compareTo(y)
            17 -> {
                val aRankItem = x as RankItem
                val bRankItem = y as RankItem
                // Ascending by rank, the reverse of kind 10's direction.
                return aRankItem.rank - bRankItem.rank
            }
            18 -> {
                val aIntArray = x as IntArray
                val bIntArray = y as IntArray
                // Only the first element counts, and an empty array throws.
                return aIntArray.get(0) - bIntArray.get(0)
            }
            19 -> {
                val aOrderedItem = x as OrderedItem<*>
                val bOrderedItem = y as OrderedItem<*>
                // Ascending by order.
                return aOrderedItem.order - bOrderedItem.order
            }
            else -> {
                val aView = x as View
                val bView = y as View
                // Ascending by top, so views higher on screen come first.
                return aView.getTop() - bView.getTop()
            }
        }
    }
}
