// Stand-in for Play Billing's ProductDetails, under the obfuscated name the app reaches it by
// (U1.j_2). Built by the BillingClient stand-in from the product id and type the app asks for.
package U1

import org.json.JSONObject

class j_2(
    /** Product id. */
    @JvmField val c: String,
    /** Product type, "subs" or "inapp". */
    @JvmField val d: String,
    /** Title. */
    @JvmField val e: String,
    /** Name. */
    @JvmField val f: String,
    /** Description. */
    @JvmField val g: String,
    /** Subscription offers, null for a one-time product. */
    @JvmField val j: List<i_2>?,
    private val oneTime: h_2?,
) {
    /** The product's JSON as the store would hand it over. */
    @JvmField val b: JSONObject = JSONObject().put("productId", c).put("type", d).put("title", e)

    /** Serialized-details token and doc id; the stand-in has none. */
    @JvmField val h: String = ""
    @JvmField val i: String = ""

    /** One-time purchase offer details, null for a subscription. */
    fun a(): h_2? = oneTime
}
