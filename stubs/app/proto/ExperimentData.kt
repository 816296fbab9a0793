// Stand-in for In-App Messaging's experiment payload as the app reads it.
package app.proto

/**
 * Built straight from these six values; the In-App Messaging protobuf message is built through a
 * builder instead.
 */
class ExperimentData(
    private val experimentId: String,
    private val variantId: String,
    private val triggerEvent: String,
    private val startTimeMillis: Long,
    private val triggerTimeoutMillis: Long,
    private val timeToLiveMillis: Long
) {
    fun getExperimentId() = experimentId
    fun getVariantId() = variantId
    fun getTriggerEvent() = triggerEvent
    fun getStartTimeMillis() = startTimeMillis
    fun getTriggerTimeoutMillis() = triggerTimeoutMillis
    fun getTimeToLiveMillis() = timeToLiveMillis
}
