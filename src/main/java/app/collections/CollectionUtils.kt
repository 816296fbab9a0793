package app.collections

/** Kotlin's collection functions under the names the app's code calls. */
object CollectionUtils {
    @JvmStatic
    fun <T> sortedWith(comparator: Comparator<in T>, items: Iterable<T>): List<T> = items.sortedWith(comparator)

    @JvmStatic
    fun <T> toMutableList(items: Iterable<T>): MutableList<T> = items.toMutableList()

    @JvmStatic
    fun <T> contains(items: Iterable<T>, element: T): Boolean = items.contains(element)
}
