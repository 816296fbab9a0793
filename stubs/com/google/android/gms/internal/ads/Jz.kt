// Stand-in for the obfuscated runnable Jz that ActivityTask posts while relaunching an activity
// (AndroidX core's ActivityRecreator tasks): kind 4 hands the token to the lifecycle callbacks, kind 5
// unregisters the callbacks from the application.
package com.google.android.gms.internal.ads

import android.app.Application
import compat.RecreateLifecycleCallbacks

class Jz(private val first: Any?, private val kind: Int, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (first as RecreateLifecycleCallbacks).currentlyRecreatingToken = second
            else -> (first as Application).unregisterActivityLifecycleCallbacks(
                second as Application.ActivityLifecycleCallbacks
            )
        }
    }
}
