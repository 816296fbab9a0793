// Stand-in for Play Billing's ProductDetails.SubscriptionOfferDetails (U1.i_2).
package U1

class i_2(
    /** Base plan id. */
    @JvmField val a: String,
    /** Offer id, null for the base plan itself. */
    @JvmField val b: String?,
    /** Offer token. */
    @JvmField val c: String,
    /** Pricing phases. */
    @JvmField val d: f_2,
    /** Offer tags. */
    @JvmField val e: List<String>,
)
