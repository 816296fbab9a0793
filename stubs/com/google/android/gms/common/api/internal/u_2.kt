// Stand-in for Play services' API call as the obfuscated code names it: i is its listener, told
// of a failed connection (r).
package com.google.android.gms.common.api.internal

import connection.ConnectionResult

class u_2(@JvmField val i: Listener) {
    fun interface Listener {
        fun r(result: ConnectionResult)
    }
}
