package com.applovin.mediation.nativeAds.adPlacer

/**
 * Stand-in for AppLovin's MaxAdPlacer (native ads placed among a list's items). No ad network
 * here: it keeps the item positions that hold an ad, which the list's changes move or clear.
 */
open class MaxAdPlacer {
    val adPositions = sortedSetOf<Int>()

    companion object {
        /** An item was inserted at position: the ads after it move down one. */
        @JvmStatic
        fun a(placer: MaxAdPlacer, position: Int) {
            val moved = placer.adPositions.map { if (it >= position) it + 1 else it }
            placer.adPositions.clear()
            placer.adPositions.addAll(moved)
        }

        /** The ads at positions were filled from position start on. */
        @JvmStatic
        fun b(placer: MaxAdPlacer, start: Int, positions: Collection<Int>) {
            placer.adPositions.addAll(positions.filter { it >= start })
        }

        /** Every placed ad is cleared. */
        @JvmStatic
        fun c(placer: MaxAdPlacer) {
            placer.adPositions.clear()
        }
    }
}
