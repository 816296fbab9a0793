package app.ui.callbacks

import app.models.DetailedItem

/**
 * Orders events by first, and where first ties, by kind: 4 the end time, any other kind the title.
 * The events list chains them after SortComparator2(3), the start time.
 */
class ChainedComparator(val first: Comparator<Any?>, val kind: Int) : Comparator<Any?> {
    override fun compare(x: Any?, y: Any?): Int {
        val result = first.compare(x, y)
        if (result != 0) return result
        val a = x as DetailedItem
        val b = y as DetailedItem
        return if (kind == 4) compareValues(a.endTs, b.endTs) else compareValues(a.title, b.title)
    }
}
