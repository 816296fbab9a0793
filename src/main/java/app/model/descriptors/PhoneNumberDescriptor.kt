/*
 * Describes a five-element structure for serialization: a fixed serial name, a fixed kind and five
 * child descriptors, plus element names and optional flags that e() fills in. The child entries,
 * the hash code and the type parameter descriptors are each computed once, on first use, by
 * DescriptorLazyValues, and d() and hashCode() read from those caches. equals compares the same
 * parts the hash mixes, so equal descriptors hash alike.
 */
package app.model.descriptors

import app.galranex.BannerAdUtils
import app.serializers.PhoneNumberSerializer
import app.ui.callbacks.MultiActionListener
import java.util.HashMap

class PhoneNumberDescriptor(
    origin: PhoneNumberSerializer
) : y9.c_2 {

    val origin: A9.b_2? = origin
    private val elementAnnotations: Array<List<Annotation>?> = Array(5) { null }
    private val optionalFlags = BooleanArray(5)
    val names = Array(5) { "[UNINITIALIZED]" }
    private var index = -1
    /**
     * PUBLICATION mode lets several threads compute the value at the same time, but only the first
     * result is kept, and every reader sees that one.
     */
    private val childLazyValues: Array<x9.a_2> by lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
        DescriptorLazyValues(this, 1).invoke() as Array<x9.a_2>
    }
    private val hashLazyValues: Int by lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
        DescriptorLazyValues(this, 0).invoke() as Int
    }
    internal val typeParameterDescriptors: Array<y9.c_2?> by lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
        DescriptorLazyValues(this, 2).invoke() as Array<y9.c_2?>
    }

    override fun a(): String {
        return "com.example.base_module.models.PhoneNumber"
    }

    override fun b(): y9.SerialKind {
        return y9.d_2.b
    }

    override fun c(): Int {
        return 5
    }

    override fun d(i: Int): y9.c_2 {
        return childLazyValues[i].a()
    }

    /**
     * Records the next element in call order, so the first call fills slot 0; a sixth call
     * overruns the five-slot arrays and throws. On the fifth call it maps each name to its
     * position, and a repeated name keeps its last position.
     */
    fun e(name: String, isOptional: Boolean) {
        val next = index + 1
        index = next
        names[next] = name
        optionalFlags[next] = isOptional
        elementAnnotations[next] = null
        if (next == 4) {
            HashMap<String, Int>().let { map ->
                var i = 0
                val length = names.size
                while (i < length) {
                    val j = i
                    map[names[i]] = j
                    i++
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is PhoneNumberDescriptor && matchesDescriptor(other)
    }

    override fun hashCode(): Int {
        return hashLazyValues
    }

    override fun toString(): String {
        return BannerAdUtils.createExclusiveRange(0, 5)
            .joinToString(
                ", ",
                "com.example.base_module.models.PhoneNumber(",
                ")",
                transform = MultiActionListener(this, 6) as (Int) -> CharSequence
            )
    }
    private fun matchesDescriptor(other: PhoneNumberDescriptor): Boolean {
            return "com.example.base_module.models.PhoneNumber" == other.a() &&
                    typeParameterDescriptors.contentEquals(other.typeParameterDescriptors) &&
                    5 == other.c() &&
                    (0 until 5)
                        .all {
                        d(it).a() == other.d(it).a() && d(it).b() == other.d(it).b()

                    }
        }
}
