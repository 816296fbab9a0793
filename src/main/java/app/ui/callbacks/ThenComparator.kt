package app.ui.callbacks

/** [first], and where it ties, the events' field that [kind] names (see KeyComparator). */
class ThenComparator(val first: Comparator<Any?>, val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val result = first.compare(a, b)
        return if (result != 0) result else compareValues(KeyComparator.key(kind, a), KeyComparator.key(kind, b))
    }
}
