// Kotlin's SetBuilder under the obfuscated name the Room tracker code uses: a mutable set over its
// backing set b.
package T8

class k_2(@JvmField val b: MutableSet<Any?> = LinkedHashSet()) : MutableSet<Any?> by b
