package app.widget

/**
 * Play Billing's ProductDetailsParams.Builder under the name the purchase flow uses (kind 7): the
 * product's details and the offer token chosen for it, read by U1.b_2's constructor.
 */
class ProductParamsBuilder(@JvmField val kind: Int) {
    @JvmField var productDetails: Any? = null
    @JvmField var offerToken: Any? = null
}
