// Stand-in for the Facebook SDK's app events as the app names them (nothing is sent): b_2 is the
// access token / app id pair events are grouped by, e_2 an event, q_2 the persisted events per
// pair (b), r_2 the events of one pair waiting to be flushed (a adds one, c counts them), m_2.j
// the anonymous device id, kept in the SDK's preferences.
package com.facebook.appevents

import android.content.Context
import com.facebook.internal.f_2
import java.util.UUID

data class b_2(val accessTokenString: String?, val applicationId: String)

class e_2(val name: String)

class q_2 {
    @JvmField val b: HashMap<b_2, MutableList<e_2>> = HashMap()
}

class r_2(val attributionIdentifiers: f_2.Ids, val anonymousAppDeviceGUID: String) {
    private val events = ArrayList<e_2>()

    @Synchronized
    fun a(event: e_2) {
        events.add(event)
    }

    @Synchronized
    fun c(): Int = events.size
}

object m_2 {
    /** The anonymous id of this install, made and stored on first use. */
    @JvmStatic
    fun j(context: Context): String {
        val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
        return prefs.getString("anonymousAppDeviceGUID", null)
            ?: ("XZ" + UUID.randomUUID()).also { prefs.edit().putString("anonymousAppDeviceGUID", it).apply() }
    }
}
