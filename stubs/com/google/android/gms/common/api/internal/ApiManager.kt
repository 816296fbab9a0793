// Stand-in for Play services' API manager internals (no services here): the manager (e_2) runs
// connection results on its handler o and keeps a connection manager (m_2, with its client c) per
// API key (b_2) in l_2.
package com.google.android.gms.common.api.internal

import android.os.Handler
import android.os.Looper
import connection.ConnectionResult
import java.util.concurrent.ConcurrentHashMap

class b_2(val apiName: String)

class m_2 {
    var lastResult: ConnectionResult? = null

    /** The API's client (c), which a sign-out disconnects. */
    @JvmField val c = ApiClient()

    /** Connects the client when it is not connected. */
    fun e() = c.connect()

    /** A failed connection is recorded for the API it belongs to. */
    fun m(result: ConnectionResult) {
        lastResult = result
    }
}

/** An API client: connected until disconnect, with the reason it was last disconnected for. */
class ApiClient {
    var connected = false
    var disconnectReason: String? = null

    fun connect() {
        connected = true
    }

    fun disconnect(reason: String) {
        connected = false
        disconnectReason = reason
    }
}

class e_2 {
    @JvmField
    val o: Handler = Handler(Looper.getMainLooper())
    @JvmField
    val l_2: MutableMap<b_2, m_2> = ConcurrentHashMap()
}
