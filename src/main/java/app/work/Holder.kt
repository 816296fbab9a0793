package app.work

/** WorkManager's constraint controller, as the inlined listener removal names it: the tracker it listens to. */
class Holder(val tracker: Tracker)

/**
 * WorkManager's ConstraintTracker: its listeners, changed under [lock]; tracking runs while there
 * is one.
 */
class Tracker {
    val lock = Any()
    val listeners = LinkedHashSet<Listener>()
    var tracking = false
        private set

    fun startTracking() {
        tracking = true
    }

    fun stopTracking() {
        tracking = false
    }
}
