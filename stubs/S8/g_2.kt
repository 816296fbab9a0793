// Kotlin's toCollection(ArrayList()) (a list copy) under the short name the editors call.
package S8

object g_2 {
    @JvmStatic
    fun <T> g0(items: Iterable<T>): ArrayList<T> = items.toCollection(ArrayList())
}
