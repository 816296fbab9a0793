// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (U1.b_2): the product to buy
// and the offer token chosen for it.
package U1

class b_2(
    @JvmField val a: j_2,
    @JvmField val b: String,
) {
    /** Built from the params builder; a product without an offer token carries "". */
    constructor(builder: app.widget.ProductParamsBuilder) :
        this(builder.productDetails as j_2, (builder.offerToken as String?).orEmpty())
}
