// Stand-in for a Firebase settings holder under its obfuscated name (I6.f): d is its current value.
package I6

class f_2(@JvmField var d: Any? = null)
