// Stand-in for a library sheet that expands after a first animation (MultiAnimatorListener
// kind 1): prepare() readies it and animator is its expand animation.
package sheet

import android.animation.Animator

class ExpandableSheet(val animator: Animator) {
    var prepared = false

    fun prepare() {
        prepared = true
    }
}
