// Stand-in for Google Mobile Ads' service locator (zzu.zzB() is its clock).
package com.google.android.gms.ads.internal

import android.os.SystemClock

object zzu {
    class Clock {
        fun elapsedRealtime() = SystemClock.elapsedRealtime()
        fun currentTimeMillis() = System.currentTimeMillis()
    }

    private val clock = Clock()

    @JvmStatic
    fun zzB() = clock
}
