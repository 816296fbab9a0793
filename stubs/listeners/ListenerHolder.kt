// Stand-in for an animated drawable that keeps its callbacks (MultiAnimatorListener kind 8).
package listeners

class ListenerHolder {
    val callbacks = ArrayList<callbacks.AnimationCallback>()
}
