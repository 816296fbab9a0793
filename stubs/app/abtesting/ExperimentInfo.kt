// Stand-in for Firebase A/B Testing's experiment info (AbtExperimentInfo) as the app names it:
// the experiment as a string map, checked for its required keys.
package app.abtesting

import com.google.firebase.abt.AbtException
import java.util.Date

class ExperimentInfo(
    val experimentId: String,
    val variantId: String,
    val triggerEvent: String,
    val startTime: Date,
    val triggerTimeoutMillis: Long,
    val timeToLiveMillis: Long
) {
    fun toStringMap(): MutableMap<String, String> = hashMapOf(
        "experimentId" to experimentId,
        "variantId" to variantId,
        "triggerEvent" to triggerEvent,
        "experimentStartTime" to startTime.time.toString(),
        "triggerTimeoutMillis" to triggerTimeoutMillis.toString(),
        "timeToLiveMillis" to timeToLiveMillis.toString()
    )

    companion object {
        private val REQUIRED = listOf("experimentId", "experimentStartTime", "timeToLiveMillis", "triggerTimeoutMillis", "variantId")

        @JvmStatic
        fun validate(map: Map<String, String>) {
            val missing = REQUIRED.filter { !map.containsKey(it) }
            if (missing.isNotEmpty()) throw AbtException("The following keys are missing from the experiment info map: $missing")
        }

        // The start time is read as epoch milliseconds, and a non-numeric value throws
        // NumberFormatException, unlike the SDK, which parses a timestamp string and throws
        // AbtException.
        @JvmStatic
        fun fromMap(map: Map<String, String>): ExperimentInfo {
            validate(map)
            return ExperimentInfo(
                map["experimentId"]!!, map["variantId"]!!, map["triggerEvent"] ?: "",
                Date(map["experimentStartTime"]!!.toLong()), map["triggerTimeoutMillis"]!!.toLong(), map["timeToLiveMillis"]!!.toLong()
            )
        }
    }
}
