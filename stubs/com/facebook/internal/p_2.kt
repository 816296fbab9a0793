// Stand-in for the Facebook SDK's feature manager (p_2): b(feature) tells whether a feature is on;
// with no server config every feature is off.
package com.facebook.internal

object p_2 {
    @JvmStatic
    fun b(feature: Any?): Boolean = false
}
