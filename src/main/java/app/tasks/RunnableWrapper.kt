package app.tasks

/**
 * Wraps a runnable handed to a delegate executor (SwitchExecutor uses kind 2); running it runs the
 * wrapped one.
 */
class RunnableWrapper(private val runnable: Runnable, private val kind: Int) : Runnable {
    override fun run() {
        runnable.run()
    }
}
