// Stand-in for WorkManager's NetworkNotRoamingController.
package app.constraints

import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.model.WorkSpec
import app.trackers.StateTracker

class NetworkFlagController(tracker: StateTracker) : ConstraintController(tracker) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean =
        workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING

    /**
     * Ignores API level; WorkManager's checks only isConnected below 24.
     */
    override fun isConstrained(value: Any?): Boolean =
        (value as NetworkState).let { !it.isConnected || !it.isNotRoaming }
}
