package app.ui.callbacks

/**
 * An interstitial's outcome listener (kind 4 not shown, 5 opened, 6 shown and closed) that runs
 * the screen's action whatever the outcome.
 */
class LauncherAction(private val action: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        action()
    }
}
