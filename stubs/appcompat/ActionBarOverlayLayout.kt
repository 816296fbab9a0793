// Stand-in for the action-bar hide animation state of AppCompat's ActionBarOverlayLayout
// (MultiAnimatorListener kind 9): the running animator and whether it runs for a fling. The
// served class keeps both private.
package appcompat

import android.view.ViewPropertyAnimator

class ActionBarOverlayLayout {
    @JvmField
    var y: ViewPropertyAnimator? = null

    @JvmField
    var l: Boolean = false
}
