// Stand-in for the player controls of AppLovin's bundled ExoPlayer UI (b_2): its posted progress
// task (b) counts the refreshes; there is no player here.
package com.applovin.exoplayer2.ui

class b_2 {
    @JvmField var progressUpdates = 0

    companion object {
        @JvmStatic
        fun b(controls: b_2) {
            controls.progressUpdates++
        }
    }
}
