// Stand-in for Firebase Crashlytics' analytics-event receiver: takes a logged analytics event.
package analytics

import android.os.Bundle

interface AnalyticsEventListener {
    fun logAnalyticsEvent(bundle: Bundle)
}
