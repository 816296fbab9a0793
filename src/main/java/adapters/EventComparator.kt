package adapters

/** The events list order: comparator as it is, or turned round when the user sorts in reverse. */
class EventComparator(val comparator: Comparator<Any?>, val reverse: Boolean, val kind: Int) : Comparator<Any?> {
    override fun compare(x: Any?, y: Any?): Int = if (reverse) comparator.compare(y, x) else comparator.compare(x, y)
}
