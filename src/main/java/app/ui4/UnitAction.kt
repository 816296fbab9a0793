/*
 * Provides two shared actions whose invoke does nothing for either kind, for use where a callback
 * is required.
 */
package app.ui4

class UnitAction(private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> { /* intentionally empty */ }
        else -> { /* intentionally empty */ }
    }

    companion object {
        @JvmField
        val DEFAULT = UnitAction(0)

        @JvmField
        val ALTERNATE = UnitAction(1)
    }
}
