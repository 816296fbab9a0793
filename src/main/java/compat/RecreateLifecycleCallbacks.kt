/*
 * Follows one activity through the lifecycle callbacks it receives. Its own start sets started.
 * Its destroy drops the reference and sets destroyed. A later pause of an activity with the same
 * hash code, before any start, sets stopQueued once. The flags are public fields for other code to
 * read, and nothing here sets currentlyRecreatingToken.
 */
package compat

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * AndroidX core's ActivityRecreator.LifecycleCheckCallbacks: watches the activity being relaunched
 * by reflection, and notes when it has started or been destroyed.
 */
class RecreateLifecycleCallbacks(activity: Activity) : Application.ActivityLifecycleCallbacks {
    @JvmField var activity: Activity? = activity
    @JvmField var currentlyRecreatingToken: Any? = null
    @JvmField var started = false
    @JvmField var destroyed = false
    @JvmField var stopQueued = false
    /**
     * The hash is kept apart from activity because that field becomes null on destroy, while the
     * pause check must still match the instance.
     */
    private val activityHash = activity.hashCode()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        if (this.activity === activity) started = true
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        if (destroyed && !stopQueued && !started && activity.hashCode() == activityHash) {
            stopQueued = true
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity === activity) {
            this.activity = null
            destroyed = true
        }
    }
}
