package app.ui.callbacks

import models.DetailedItem

/**
 * Orders events by one of their fields, [kind] naming it: 9 the start, 10 the end, 11 the title
 * (as the events list sorts: start, then end, then title).
 */
class KeyComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = compareValues(key(a), key(b))

    companion object {
        @JvmStatic
        fun key(kind: Int, item: Any?): Comparable<*>? {
            val event = item as DetailedItem
            return when (kind) {
                9 -> event.startTs
                10 -> event.endTs
                else -> event.title
            }
        }
    }

    private fun key(item: Any?) = key(kind, item)
}
