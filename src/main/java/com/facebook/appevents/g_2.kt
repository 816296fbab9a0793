package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import android.view.View
import app.analytics.FirebaseEventLogger

/** The app's view and setting helpers (not Facebook's, whatever the package says). */
object g_2 {
    /** The integer resource named by a control key such as "AdaptiveBanner"; 0 when there is none. */
    @JvmStatic
    fun g(context: Context, key: String): Int {
        val id = context.resources.getIdentifier(key, "integer", context.packageName)
        return if (id == 0) 0 else context.resources.getInteger(id)
    }

    /** Hides the view. */
    @JvmStatic
    fun j(view: View) {
        view.visibility = View.GONE
    }

    /** Shows the view. */
    @JvmStatic
    fun t(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Logs the analytics event named by the string resource (a menu or button choice). */
    @JvmStatic
    fun m(context: Context, eventNameRes: Int) = n(context, eventNameRes)

    /** Logs the analytics event named by the string resource (a screen shown). */
    @JvmStatic
    fun n(context: Context, eventNameRes: Int) {
        FirebaseEventLogger.instance?.logEvent(Bundle(), context.getString(eventNameRes))
    }
}
