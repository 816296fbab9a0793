package app.analytics

import android.os.Bundle

/** Logs an analytics event (Firebase's AnalyticsConnector as Remote Config calls it). */
interface EventLogger {
    fun logEvent(origin: String, params: Bundle, name: String)
}
