package app.ui.callbacks

/**
 * A task posted to run later on target; kind picks what it does. Kind 1 is the refresh a
 * DelayedRefreshBase runs once its observed content has been quiet for delayMillis: its callback.
 * The other kinds belong to their callers' screens and are not written yet.
 */
class RefreshTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as DelayedRefreshBase).callback?.invoke()
            else -> throw UnsupportedOperationException("RefreshTask kind $kind is not written yet")
        }
    }
}
