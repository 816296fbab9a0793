package app.ui.callbacks

/**
 * Hands a chosen value or a fetched list on to the callback it was made with: kind 3 a selected
 * number of minutes (MultiActionCallback 14), kind 5 the listed folder entries (BillingCallbackLambda
 * 6).
 */
class ListCallbackLambda(@JvmField val kind: Int, @JvmField val callback: Any) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = (callback as (Any?) -> Any?).invoke(value)
}
