package y9


/** Stand-in for kotlinx-serialization's StructureKind (y9.d): [b] is CLASS. */
open class d_2 private constructor(val name: String) : SerialKind() {
    override fun toString(): String = name

    companion object {
        @JvmField val b = d_2("CLASS")
    }
}
