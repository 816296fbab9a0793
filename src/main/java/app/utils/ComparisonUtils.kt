package app.utils

import android.content.Context
import android.util.Log

/** Small shared helpers: comparison and error logging. */
object ComparisonUtils {
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)

    @JvmStatic
    fun logException(context: Context, e: Exception) {
        Log.e(context.packageName, e.toString(), e)
    }
}
