// Stand-in for RxJava's zip coordinator (C8.h_2): d is its zipper function.
package C8

class h_2(@JvmField val d: Any?)
