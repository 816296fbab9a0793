// Stand-in for the Facebook SDK's argument check (as the app names it).
package com.facebook.internal

object f_2 {
    /** Fails when the argument is null or empty. */
    @JvmStatic
    fun g(arg: String?, name: String) {
        require(!arg.isNullOrEmpty()) { "Argument '$name' cannot be null or empty" }
    }
}
