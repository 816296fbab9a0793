// Stand-in for AndroidX core's ContentInfoCompat (f_2): holds the implementation it wraps.
package c0

class f_2(@JvmField val compat: Any)
