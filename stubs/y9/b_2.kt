package y9


/** Stand-in for kotlinx-serialization's PrimitiveKind (y9.b): the kinds of the primitive descriptors. */
open class b_2 private constructor(val name: String) : SerialKind() {
    override fun toString(): String = name

    companion object {
        @JvmField val STRING = b_2("STRING")
        @JvmField val INT = b_2("INT")
        @JvmField val BOOLEAN = b_2("BOOLEAN")
    }
}
