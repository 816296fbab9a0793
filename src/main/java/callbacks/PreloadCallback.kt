package callbacks

/**
 * The splash screen's back-press action: back does nothing while the splash runs.
 */
class PreloadCallback private constructor() : (Any?) -> Unit {
    override fun invoke(callback: Any?) {
    }

    companion object {
        @JvmField
        val INSTANCE = PreloadCallback()
    }
}
