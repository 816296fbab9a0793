// Kotlin's hashMapOf(vararg pairs) under the short name app/ads/AdLoader.kt calls.
package S8

object t_2 {
    @JvmStatic
    fun <K, V> t(vararg pairs: Pair<K, V>): HashMap<K, V> = hashMapOf(*pairs)
}
