// Stand-in for WorkManager's ConstraintController, with its tracker reachable: whether a work spec
// has this controller's constraint, and whether a tracker state keeps it from running.
package app.constraints

import androidx.work.impl.model.WorkSpec
import app.trackers.StateTracker

abstract class ConstraintController(val tracker: StateTracker) {
    abstract fun hasConstraint(workSpec: WorkSpec): Boolean

    abstract fun isConstrained(value: Any?): Boolean
}
