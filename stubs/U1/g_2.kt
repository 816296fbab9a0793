// Stand-in for Play Billing's ProductDetails.PricingPhase (U1.g_2).
package U1

class g_2(
    /** Formatted price. */
    @JvmField val a: String,
    /** Price in micros. */
    @JvmField val b: Long,
    /** Currency code. */
    @JvmField val c: String,
    /** ISO 8601 billing period, such as P1M. */
    @JvmField val d: String,
    /** Billing cycle count. */
    @JvmField val e: Int,
    /** Recurrence mode: 1 infinite, 2 finite, 3 non-recurring. */
    @JvmField val f: Int,
)
