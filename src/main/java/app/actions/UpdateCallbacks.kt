package app.actions

/** What runs once the scheduled updates are set; DEFAULT does nothing more. */
object UpdateCallbacks {
    @JvmField
    val DEFAULT: () -> Unit = {}
}
