// Stand-in for a library's ordered element (a value kept with its position in an ordering).
package app.ordered

class OrderedItem<T>(val value: T, val order: Int)
