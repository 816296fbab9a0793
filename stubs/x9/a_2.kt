package x9

/** Stand-in for kotlinx-serialization's KSerializer (x9.a): [a] its descriptor. */
interface a_2 {
    fun a(): y9.c_2
}
