package app.transitions

/**
 * A queued change of a fragment's view in its container (AndroidX Fragment's
 * SpecialEffectsController.Operation): the state the view ends in.
 */
class ContainerOperation(val finalState: State, val fragment: TransitionHost) {
    enum class State { REMOVED, VISIBLE, GONE, INVISIBLE }
}
