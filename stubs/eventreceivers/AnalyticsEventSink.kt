// Stand-in for Firebase Crashlytics' AnalyticsEventReceiver as the app names it: told of each
// analytics event.
package eventreceivers

import android.os.Bundle

interface AnalyticsEventSink {
    fun onEvent(params: Bundle, name: String)
}
