// Stand-in for a Facebook SDK feature check request (o_2): the feature asked about (b) and the
// callback (a) told whether it is enabled.
package com.facebook.internal

class o_2(@JvmField val b: Any?, @JvmField val a: Callback) {
    fun interface Callback {
        fun c(enabled: Boolean)
    }
}
