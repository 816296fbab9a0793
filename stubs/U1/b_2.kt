// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (U1.b_2): the product to buy
// and the offer token chosen for it.
package U1

class b_2(
    @JvmField val a: j_2,
    @JvmField val b: String,
)
