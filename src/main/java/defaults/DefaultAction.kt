package defaults

/** The callback that does nothing, used where no callback is given. */
class DefaultAction : () -> Unit {
    override fun invoke() {}

    companion object {
        @JvmField
        val INSTANCE = DefaultAction()
    }
}
