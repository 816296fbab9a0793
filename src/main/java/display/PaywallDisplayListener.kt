package display

/**
 * Told whether the paywall's products loaded. Kind 1 (the subscription screen) needs nothing more:
 * the screen refreshes itself through the load callback.
 */
class PaywallDisplayListener(val kind: Int) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
    }
}
