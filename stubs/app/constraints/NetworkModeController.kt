// Stand-in for WorkManager's NetworkMeteredController.
package app.constraints

import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.model.WorkSpec
import app.trackers.StateTracker

class NetworkModeController(tracker: StateTracker) : ConstraintController(tracker) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean =
        workSpec.constraints.requiredNetworkType == NetworkType.METERED

    /**
     * Ignores API level; WorkManager's checks only isConnected below 26.
     */
    override fun isConstrained(value: Any?): Boolean =
        (value as NetworkState).let { !it.isConnected || !it.isMetered }
}
