// Stand-in for the Facebook SDK's in-app purchase history logger: there is no store to query, so
// the details step finds nothing and goes straight on.
package app.billing

class PurchaseHistoryHelper {
    val listeners = ArrayList<Any?>()

    fun queryDetails(listeners: ArrayList<Any?>, then: Runnable) {
        then.run()
    }
}
