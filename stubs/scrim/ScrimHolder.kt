// Stand-in for a library scrim that keeps its running fade (MultiAnimatorListener kind 3).
package scrim

import android.animation.Animator

class ScrimHolder {
    var animator: Animator? = null
}
