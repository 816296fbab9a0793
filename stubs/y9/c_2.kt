package y9

import y9.SerialKind

/**
 * Stand-in for kotlinx-serialization's SerialDescriptor under its obfuscated name (y9.c): [a] the
 * serial name, [b] the kind, [c] the element count, [d] an element's descriptor.
 */
interface c_2 {
    fun a(): String
    fun b(): SerialKind
    fun c(): Int
    fun d(i: Int): c_2
}
