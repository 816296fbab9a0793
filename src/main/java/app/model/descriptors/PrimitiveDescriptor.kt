/*
 * Describes a leaf value that has no elements and is identified only by its serial name and kind.
 * Equality and hashing both use exactly those two fields.
 */
package app.model.descriptors

import app.io.Checks

class PrimitiveDescriptor
    (
    private val serialName: String,
    private val kind: y9.b_2
) : y9.c_2 {

    override fun a(): String {
        return serialName
    }

    override fun b(): y9.SerialKind {
        return kind
    }

    override fun c(): Int {
        return 0
    }

    // c() reports zero elements, so no index is valid and every call fails.
    override fun d(i: Int): y9.c_2 {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                 other is PrimitiveDescriptor &&
                    serialName == other.a() &&
                    kind == other.b()

    }

    override fun hashCode(): Int {
        return 31 * kind.hashCode() + serialName.hashCode()
    }

    override fun toString(): String {
        return Checks.appendAndClose(StringBuilder("PrimitiveDescriptor("), serialName, ')')
    }
}
