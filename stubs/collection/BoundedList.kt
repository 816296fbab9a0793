package collection

/**
 * Stand-in for the Facebook SDK's bounded crash list: keeps at most [capacity] items, dropping
 * the oldest.
 */
class BoundedList(val capacity: Int) : ArrayList<Any?>() {
    override fun add(element: Any?): Boolean {
        if (size >= capacity) removeAt(0)
        return super.add(element)
    }
}
