// Stand-in for AppLovin's AppLovinAdImpl: only the mapping entry the native-ad callback names.
package com.applovin.impl.sdk.ad

import com.applovin.impl.tl

object AppLovinAdImpl {
    /** Maps a native-ad payload for the given screen and placement key; the stand-in keeps it as is. */
    @JvmStatic
    fun b(actName: String, placementKey: String, payload: tl): Any = payload
}
