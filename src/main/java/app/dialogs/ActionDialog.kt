package app.dialogs

/** A dialog's action button: a tap runs the listener given to it (ViewClickListener kind 20). */
class ActionDialog(var listener: Listener? = null) {
    fun interface Listener {
        fun onAction()
    }
}
