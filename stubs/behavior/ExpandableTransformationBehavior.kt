// Stand-in for the running-animation field of Material's ExpandableTransformationBehavior
// (MultiAnimatorListener kind 2). The served class keeps it private, so only this holder is
// cleared when the animation ends.
package behavior

import android.animation.AnimatorSet

class ExpandableTransformationBehavior {
    @JvmField
    var b: AnimatorSet? = null
}
