/*
 * Computes, on request, one of three cached values for a PhoneNumberDescriptor, chosen by index: 0
 * gives its hash code, 1 its array of element entries, and any other index its type parameter
 * descriptors. Each of the descriptor's lazy properties calls invoke once. The hash step itself
 * reads the other two values, through typeParameterDescriptors and through d().
 */
package app.model.descriptors

import java.util.Arrays

class DescriptorLazyValues(
    private val descriptor: PhoneNumberDescriptor,
    private val index: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (index) {
            0 -> {
                val typeParams = descriptor.typeParameterDescriptors
                val hash = 65432936 + Arrays.hashCode(typeParams)

                var childHash1 = 1
                for (i in 0 until 5) {
                    // With c() returning 5, c() - 5 + i walks indices 0 to 4, so each of the five
                    // elements folds 31 * running + the hash of its a() value into the result, a
                    // null value counting as 0.
                    val serialName = descriptor.d(descriptor.c() - 5 + i).a()
                    childHash1 = 31 * childHash1 + (serialName?.hashCode() ?: 0)
                }

                var childHash2 = 1
                for (i in 0 until 5) {
                    val kind = descriptor.d(descriptor.c() - 5 + i).b()
                    childHash2 = 31 * childHash2 + (kind?.hashCode() ?: 0)
                }

                return (hash * 31 + childHash1) * 31 + childHash2
            }

            1 -> {
                return if (descriptor.origin != null) {
                    arrayOf<x9.a_2>(
                        A9.i_2.a,
                        A9.c_2.a,
                        A9.i_2.a,
                        A9.i_2.a,
                        A9.a_2.a
                    )
                } else {
                    A9.d_2.b
                }
            }

            else -> {
                var list = if (descriptor.origin != null) ArrayList<y9.c_2>(0) else null

                // An empty list is treated the same as no list, so in both cases the fallback
                // A9.d_2.a is returned.
                if (list.isNullOrEmpty()) {
                    list = null
                }

                list?.let { items ->
                    items.toTypedArray()?.let { array ->
                        return array
                    }
                }

                return A9.d_2.a
            }
        }
    }
}
