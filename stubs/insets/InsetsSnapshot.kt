// Stand-in for AndroidX's WindowInsetsCompat as the app names it, over the served class: the top
// system inset, and its impl with the consumed state and the consume-all copy.
package insets

import androidx.core.view.WindowInsetsCompat

class InsetsSnapshot(val compat: WindowInsetsCompat) {
    @JvmField
    val impl = Impl()

    @Suppress("DEPRECATION")
    fun systemInset(): Int = compat.systemWindowInsetTop

    inner class Impl {
        fun isConsumed(): Boolean = compat.isConsumed

        fun consumeAll(): InsetsSnapshot = InsetsSnapshot(WindowInsetsCompat.CONSUMED)
    }

    override fun equals(other: Any?): Boolean = other is InsetsSnapshot && other.compat == compat

    override fun hashCode(): Int = compat.hashCode()
}
