/*
 * Wraps a function as a Runnable so it can go to runOnUiThread; every mode value runs the same
 * callback.
 */
package app.calendar.prompt

/**
 * Runs the given callback.
 */
class CallbackRunnable(
    private val callback: () -> Unit,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> callback()
            else -> callback()
        }
    }
}
