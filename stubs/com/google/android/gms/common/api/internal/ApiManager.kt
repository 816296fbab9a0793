// Stand-in for Play services' API manager internals (no services here): the manager (e_2) runs
// connection results on its handler o and keeps a connection manager (m_2) per API key (b_2) in l_2.
package com.google.android.gms.common.api.internal

import android.os.Handler
import android.os.Looper
import connection.ConnectionResult
import java.util.concurrent.ConcurrentHashMap

class b_2(val apiName: String)

class m_2 {
    var lastResult: ConnectionResult? = null

    /** A failed connection is recorded for the API it belongs to. */
    fun m(result: ConnectionResult) {
        lastResult = result
    }
}

class e_2 {
    @JvmField
    val o: Handler = Handler(Looper.getMainLooper())
    @JvmField
    val l_2: MutableMap<b_2, m_2> = ConcurrentHashMap()
}
