// Stand-in for the Facebook SDK's argument checks (g, j) and attribution ids (as the app names them).
package com.facebook.internal

import android.content.Context

object f_2 {
    /** Fails when the argument is null or empty. */
    @JvmStatic
    fun g(arg: String?, name: String) {
        require(!arg.isNullOrEmpty()) { "Argument '$name' cannot be null or empty" }
    }

    /** The attribution ids of this device: none without Play services' advertising id. */
    @JvmStatic
    fun b(context: Context): Ids? = Ids(null)

    class Ids(val androidAdvertiserId: String?)

    /** Checks the SDK is set up before a login result is read: nothing to check here. */
    @JvmStatic
    fun j() {}
}
