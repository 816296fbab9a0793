package app.tasks

/**
 * A start or end action with no target of its own; kind 9 marks the start of the paywall's
 * offline-card fade, which has nothing further to set up.
 */
class ModeRunnable(private val kind: Int) : Runnable {
    override fun run() {
    }
}
