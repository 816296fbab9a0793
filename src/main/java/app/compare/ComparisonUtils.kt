package app.compare

object ComparisonUtils {
    /** Kotlin's compareValues: null sorts first. */
    @JvmStatic
    fun compareValues(a: Comparable<*>?, b: Comparable<*>?): Int = kotlin.comparisons.compareValues(a, b)
}
