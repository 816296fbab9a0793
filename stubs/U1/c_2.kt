// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams (U1.c_2): old purchase
// token (b), original external transaction id (c), replacement mode (d).
package U1

class c_2(@JvmField var d: Int) {
    @JvmField var b: String? = null
    @JvmField var c: String? = null
}
