// Stand-in for Play Billing's shaded ImmutableList (play_billing.e_2): a read-only copy.
package com.google.android.gms.internal.play_billing

class e_2 private constructor(private val items: List<Any?>) : List<Any?> by items {
    companion object {
        /** copyOf(collection) */
        @JvmStatic
        fun q(items: Collection<*>): e_2 = e_2(ArrayList<Any?>(items))
    }
}
