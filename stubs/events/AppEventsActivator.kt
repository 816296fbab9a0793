// Stand-in for the Facebook SDK's app-events activation (as the app names it): records that the
// app was activated and hands the SDK its context; no event is sent.
package events

import android.app.Application

object AppEventsActivator {
    var activated = false
        private set

    @JvmStatic
    fun activate(application: Application, applicationId: String?) {
        com.facebook.n_2.setApplicationContext(application)
        activated = true
    }
}
