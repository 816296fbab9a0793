// Stand-in for a library's sortable element, ordered by its order value.
package pool

class SortableItem(val value: Any?, val order: Int)
