/*
 * Provides INSTANCE, a shared Boolean callback that ignores its value.
 */
package app.ads

class NoOpBooleanCallback : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {}

        companion object {
            val INSTANCE = NoOpBooleanCallback()
        }
    }
