// Stand-in for Play Billing's ProductDetails.PricingPhases (U1.f_2): the phases in order.
package U1

class f_2(@JvmField val a: List<g_2>)
