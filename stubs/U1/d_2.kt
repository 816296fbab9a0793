// Stand-in for Play Billing's BillingFlowParams (U1.d_2): a package-name flag (a), account id (b),
// profile id (c), subscription update (d), product details params (e), SKU details (f) and
// whether the offer is personalised (g).
package U1

import com.google.android.gms.internal.play_billing.e_2

class d_2 {
    @JvmField var a = false
    @JvmField var b: String? = null
    @JvmField var c: String? = null
    @JvmField var d = c_2(0)
    @JvmField var e: e_2 = e_2.q(emptyList<Any?>())
    @JvmField var f: ArrayList<Any?> = ArrayList()
    @JvmField var g = false
}
