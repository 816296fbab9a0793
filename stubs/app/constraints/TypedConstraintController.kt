// Stand-in for WorkManager's constraint controllers, by kind: 0 battery charging, 2 network
// connected, 3 network unmetered, 4 storage not low, any other battery not low.
package app.constraints

import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.model.WorkSpec
import app.trackers.StateTracker

class TypedConstraintController(tracker: StateTracker, val kind: Int = 1) : ConstraintController(tracker) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean = when (kind) {
        0 -> workSpec.constraints.requiresCharging()
        2 -> workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
        3 -> workSpec.constraints.requiredNetworkType == NetworkType.UNMETERED
        4 -> workSpec.constraints.requiresStorageNotLow()
        else -> workSpec.constraints.requiresBatteryNotLow()
    }

    override fun isConstrained(value: Any?): Boolean = when (kind) {
        2 -> !(value as NetworkState).isConnected
        3 -> (value as NetworkState).let { !it.isConnected || it.isMetered }
        else -> !(value as Boolean)
    }
}
