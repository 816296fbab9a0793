// Stand-in for an obfuscated RecyclerView internal ordered by its int a.
package androidx.recyclerview.widget

class o_2(@JvmField val a: Int)
