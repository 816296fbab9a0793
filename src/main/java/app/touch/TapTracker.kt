package app.touch

/**
 * Tells a double tap from single taps on a view whose touches go to MultiTouchListener kind 1,
 * which keeps the last release time and whether the current release came within 300 ms of it.
 */
class TapTracker(val onDoubleTap: () -> Unit) {
    var lastTouchUpTime = 0L
    var withinDoubleTap = false

    /** A release that follows the last one quickly is the double tap. */
    fun handleTap() {
        if (withinDoubleTap) onDoubleTap()
    }
}
