package com.facebook.appevents

import android.content.Context
import android.view.View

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
}
