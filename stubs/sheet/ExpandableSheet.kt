// Stand-in for a library sheet that expands after a first animation (MultiAnimatorListener
// kind 1): prepare() readies it and animator is its expand animation; setExpanded(true), which a
// posted task calls (app.io.TaskRunnable kind 23), runs it.
package sheet

import android.animation.Animator

class ExpandableSheet(val animator: Animator) {
    var prepared = false
    var open = false

    fun prepare() {
        prepared = true
    }

    fun setExpanded(expanded: Boolean) {
        if (expanded && !open) animator.start()
        open = expanded
    }
}
