// Stand-in for a factory source (E3.g_2): the two parts (c, d) each new instance is made from.
package E3

class g_2(@JvmField val c: Any?, @JvmField val d: Any?)
