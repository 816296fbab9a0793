// Stand-in for a Firebase deferred value under its obfuscated name (V6.h): a() reads it.
package V6

fun interface h_2 {
    fun a(): Any?
}
