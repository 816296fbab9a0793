// Stand-in for the Firebase Analytics connector that Crashlytics logs through: an event by origin
// and name.
package analytics

import android.os.Bundle

interface AnalyticsLogger {
    fun logEvent(origin: String, bundle: Bundle, name: String)
}
