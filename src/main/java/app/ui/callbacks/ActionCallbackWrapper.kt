package app.ui.callbacks

/** Runs the wrapped action (a dialog's confirm button). */
class ActionCallbackWrapper(private val action: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() = action()
}
