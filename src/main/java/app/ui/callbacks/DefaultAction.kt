package app.ui.callbacks

/** The no-op setup callback that the main screen hands to the permission prompt. */
object DefaultAction {
    @JvmField
    val instance: (Any) -> Unit = BooleanCallbackLambda.ignoreFifth
}
