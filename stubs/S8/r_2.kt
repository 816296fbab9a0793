// Kotlin's EmptySet under the obfuscated name the Room tracker code uses (b).
package S8

object r_2 {
    @JvmField val b: Set<Any?> = emptySet()
}
