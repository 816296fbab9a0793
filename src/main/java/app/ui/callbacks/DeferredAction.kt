package app.ui.callbacks

/** Runs SwitchLambda's action of the same kind for target, off the UI thread where it is started. */
class DeferredAction(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        SwitchLambda(target, kind).invoke()
    }
}
