// Stand-in for Google Mobile Ads' flag registry (zzba.zzc()): each flag reads its default, as no
// server sends other values here.
package com.google.android.gms.ads.internal.client

import com.google.android.gms.internal.ads.r7_2

class zzba private constructor() {
    fun a(flag: r7_2<*>): Any? = flag.defaultValue

    companion object {
        private val instance = zzba()

        @JvmStatic
        fun zzc() = instance
    }
}
