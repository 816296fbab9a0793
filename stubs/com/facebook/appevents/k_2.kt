// Stand-in for the Facebook SDK's app-events logger: events are written to the log, sent nowhere.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import android.util.Log

class k_2(val context: Context, val applicationId: String?) {
    fun f(bundle: Bundle?, event: String?) {
        Log.d("AppEvents", "$event $bundle")
    }

    /** The same event with its parameters first. */
    fun d(bundle: Bundle?, event: String?) = f(bundle, event)
}
