package app.eventtypes

/**
 * The events list's order: [comparator] as it is, or reversed when [sortFlag] is 1 (the stored
 * "newest first" choice); [kind] 2 is the events list.
 */
class EventTypeFilter(val comparator: Comparator<Any?>, val sortFlag: Int, val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val result = comparator.compare(a, b)
        return if (sortFlag == 1) -result else result
    }
}
