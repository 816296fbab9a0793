// Stand-in for In-App Messaging's A/B testing helper: the experiments it is told are active are
// kept in memory; without Analytics they are refused as A/B Testing does.
package app.experiments

import app.abtesting.ExperimentInfo
import com.google.firebase.abt.AbtException

class ExperimentHelper(val abTesting: ExperimentStore = ExperimentStore())

class ExperimentStore(var analyticsAvailable: Boolean = true) {
    val experiments = ArrayList<ExperimentInfo>()

    fun ensureAnalyticsAvailable() {
        if (!analyticsAvailable) throw AbtException("The Analytics SDK is not available.")
    }

    fun addExperiments(list: List<ExperimentInfo>) {
        experiments.removeAll { old -> list.any { it.experimentId == old.experimentId } }
        experiments.addAll(list)
    }
}
