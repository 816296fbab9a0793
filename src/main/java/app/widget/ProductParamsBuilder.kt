package app.widget

/**
 * A builder whose parts depend on kind: 7 is Play Billing's ProductDetailsParams.Builder (the
 * product's details and the offer token chosen for it, read by U1.b_2's constructor); another kind
 * keeps the dialog it built once shown (MultiActionCallback 18).
 */
class ProductParamsBuilder(@JvmField val kind: Int) {
    @JvmField var productDetails: Any? = null
    @JvmField var offerToken: Any? = null
    @JvmField var dialog: androidx.appcompat.app.AlertDialog? = null
}
