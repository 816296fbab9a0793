package app.ui.callbacks

/**
 * A component factory that hands out one instance built beforehand (BannerAdUtils registers its
 * logger components with kind 16).
 */
class InstanceFactory(private val instance: Any, private val kind: Int) {
    fun create(): Any = instance
}
