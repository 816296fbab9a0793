// Stand-in for an animated drawable's callback (MultiAnimatorListener kind 8): told when the
// holder's animation starts and ends.
package callbacks

interface AnimationCallback {
    fun onStart(holder: Any)
    fun onEnd(holder: Any)
}
