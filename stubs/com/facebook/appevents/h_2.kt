// Stand-in for the Facebook SDK's app-events queue (h_2): nothing is sent; a flush (d) records its
// reason.
package com.facebook.appevents

object h_2 {
    @JvmField val flushes = ArrayList<n_2>()

    @JvmStatic
    fun d(reason: n_2) {
        synchronized(flushes) { flushes.add(reason) }
    }
}
