// Stand-in for the running-animator field of Material's HideBottomViewOnScrollBehavior
// (MultiAnimatorListener kind 7). The served class keeps it private.
package behavior

import android.view.ViewPropertyAnimator

class HideBottomViewOnScrollBehavior {
    @JvmField
    var h: ViewPropertyAnimator? = null
}
