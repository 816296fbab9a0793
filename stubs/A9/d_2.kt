package A9

/** Stand-in for kotlinx-serialization's plugin helpers (A9.d): the empty descriptor [a] and serializer [b] arrays. */
object d_2 {
    @JvmField val a: Array<y9.c_2> = arrayOf()
    @JvmField val b: Array<x9.a_2> = arrayOf()
}
