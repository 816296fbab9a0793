package app.ads

// Callbacks that do nothing; used as defaults for the banner callbacks.
class NoOpCallback(private val kind: Int) : () -> Unit {
        /**
         * Both kinds do nothing, so NO_OP_FIRST and NO_OP_SECOND behave the same.
         */
        override fun invoke() {
            when (kind) {
                0 -> { }
                else -> { }
            }
        }

        companion object {
            val NO_OP_FIRST = NoOpCallback(0)
            val NO_OP_SECOND = NoOpCallback(1)
        }
    }
