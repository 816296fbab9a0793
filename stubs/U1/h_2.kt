// Stand-in for Play Billing's ProductDetails.OneTimePurchaseOfferDetails (U1.h_2).
package U1

class h_2(
    /** Formatted price. */
    @JvmField val a: String,
    /** Price in micros. */
    @JvmField val b: Long,
    /** Currency code. */
    @JvmField val c: String,
    /** Offer token. */
    @JvmField val d: String,
)
