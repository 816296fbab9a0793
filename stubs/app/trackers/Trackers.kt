// Stand-in for WorkManager's constraint Trackers: battery charging (primary), battery not low
// (secondary), storage not low (auxiliary) and network state (shared), each giving its current state.
package app.trackers

fun interface StateTracker {
    fun currentState(): Any?
}

class Trackers(
    val primaryTracker: StateTracker,
    val secondaryTracker: StateTracker,
    val auxiliaryTracker: StateTracker,
    val sharedTracker: StateTracker
)
