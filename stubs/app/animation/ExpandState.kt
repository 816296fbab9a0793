// Stand-in for a library's swipe-to-dismiss state (MultiAnimatorListener kind 0): the view that
// is dismissed and how long its collapse takes.
package app.animation

import android.view.View

class ExpandState(val view: View, val duration: Long)
