// Stand-in for Firebase Analytics' on-device measurement as the app names it (nothing is sent):
// the session tracker and its service, the stored session values, the log and the event logger,
// which keeps the events and user properties it is given.
package measurement

import android.os.Bundle
import android.os.Looper

class SessionTracker(val host: Any) {
    private val prefs = MeasurementPrefs()
    private val logger = MeasurementLogger()
    private val eventLogger = EventLogger()

    fun prefs(): MeasurementPrefs = prefs

    fun logger(): MeasurementLogger = logger

    fun eventLogger(): EventLogger = eventLogger

    fun checkOnWorkerThread() {
        check(Looper.myLooper() != Looper.getMainLooper()) { "Called on the main thread" }
    }

    fun checkInitialized() {}
}

class MeasurementService(private var enabled: Boolean = true) {
    private val sessionState = SessionState()

    fun isEnabled(): Boolean = enabled

    fun sessionState(): SessionState = sessionState
}

/** The engagement time counted in the current session. */
class SessionState {
    var engagementMillis = 0L

    fun reset() {
        engagementMillis = 0L
    }
}

class StoredValue<T>(private var value: T) {
    fun get(): T = value

    fun set(value: T) {
        this.value = value
    }
}

class MeasurementPrefs(private val sessionTimeoutMillis: Long = 30 * 60 * 1000L) {
    val lastSessionTime = StoredValue(0L)
    val sessionId = StoredValue(0L)
    val startNewSession = StoredValue(false)
    val featureRollouts = StoredValue<String?>(null)

    /** True once more than the session timeout has passed since the last session time. */
    fun isSessionExpired(time: Long): Boolean = time - lastSessionTime.get() > sessionTimeoutMillis
}

class MeasurementLogger {
    val verbose = LogLevel()

    class LogLevel {
        val lines = ArrayList<String>()

        fun log(message: String) {
            lines.add(message)
        }

        fun logValue(value: Any?, message: String) {
            lines.add("$message: $value")
        }
    }
}

class EventLogger {
    /** (time, origin, name, parameters) of each logged event. */
    val events = ArrayList<List<Any?>>()
    val userProperties = HashMap<String, Any?>()

    fun logEvent(time: Long, params: Bundle, origin: String, name: String) {
        events.add(listOf(time, origin, name, params))
    }

    /** The same, in the argument order of the on-event listener's call. */
    fun logEvent(origin: String, name: String, params: Bundle?, fromApp: Boolean, checkConsent: Boolean, time: Long) {
        events.add(listOf(time, origin, name, params))
    }

    fun setUserProperty(time: Long, value: Any?, origin: String, name: String) {
        userProperties[name] = value
    }
}
