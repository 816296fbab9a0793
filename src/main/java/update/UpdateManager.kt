package update

import android.app.Activity

/**
 * The in-app update flow's state. Play's update service is not on this machine, so an update
 * resumed here only moves the state; nothing is downloaded or installed.
 */
class UpdateManager(val activity: Activity) {
    var flexibleUpdateInProgress = false
        private set
    var flexibleUpdateReady = false
        private set
    var immediateUpdate: Any? = null
        private set

    fun resumeFlexibleUpdate() {
        flexibleUpdateInProgress = true
    }

    /** A flexible update that finished downloading waits for the user to restart the app. */
    fun notifyFlexibleUpdate() {
        flexibleUpdateReady = flexibleUpdateInProgress
    }

    fun resumeImmediateUpdate(updateInfo: Any) {
        immediateUpdate = updateInfo
    }
}
