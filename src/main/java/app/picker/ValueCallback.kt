package app.picker

/**
 * Receives the value picked on a wheel picker.
 */
interface ValueCallback {
    fun onValue(v: Any)
}
