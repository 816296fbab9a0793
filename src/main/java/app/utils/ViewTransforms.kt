package app.utils

import java.util.WeakHashMap

/** The float values (a transform) kept for each holder: applied, then read back into the caller's array. */
object ViewTransforms {
    private val values = WeakHashMap<Any, FloatArray>()

    @JvmStatic
    fun applyValues(holder: Any, newValues: FloatArray) {
        synchronized(values) { values[holder] = newValues.copyOf() }
    }

    @JvmStatic
    fun updateValues(holder: Any, out: FloatArray) {
        val kept = synchronized(values) { values[holder] } ?: return
        System.arraycopy(kept, 0, out, 0, minOf(kept.size, out.size))
    }
}
