// Stand-in for an instance made by a p3.g_2 factory (d2.i_2) from its two parts.
package d2

class i_2(@JvmField val first: C4.h_2, @JvmField val second: J2.k_2)
