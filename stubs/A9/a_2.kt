package A9

/** Stand-in for kotlinx-serialization's BooleanSerializer (A9.a): [a] is the instance. */
class a_2 private constructor() : x9.a_2 {
    private val descriptor = object : y9.c_2 {
        override fun a(): String = "kotlin.Boolean"
        override fun b(): y9.SerialKind = y9.b_2.BOOLEAN
        override fun c(): Int = 0
        override fun d(i: Int): y9.c_2 = throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun a(): y9.c_2 = descriptor

    companion object {
        @JvmField val a = a_2()
    }
}
