package app.ui.callbacks

/**
 * Runs [action] once a permission request is answered; [kind] 1 goes on whatever the answer (the
 * permission is optional), any other kind only when it was granted.
 */
class CallbackWrapper(private val action: Function0<*>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(granted: Any?): Any? {
        if (kind == 1 || granted == true) action()
        return Unit
    }
}
