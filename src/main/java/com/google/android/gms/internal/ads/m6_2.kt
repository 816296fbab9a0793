// The app's four-part text join, filed under an ads-internal name (m6_2).
package com.google.android.gms.internal.ads

object m6_2 {
    /** a, b, c and d joined in order. */
    @JvmStatic
    fun n(a: String?, b: String?, c: String?, d: String?): String = "$a$b$c$d"
}
