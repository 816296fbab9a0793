package com.applovin.impl.sdk.network

import com.applovin.sdk.AppLovinPostbackListener

/**
 * Stand-in for the AppLovin SDK's postback service (obfuscated network.b). No network here: a
 * postback is kept as not sent and its listener is told it failed.
 */
open class b_2 {
    val unsent = ArrayList<d_2>()

    companion object {
        /** Error code of a postback that could not be sent. */
        const val NOT_SENT = -1

        @JvmStatic
        fun f(service: b_2?, request: d_2?, listener: AppLovinPostbackListener?) {
            if (request == null) return
            service?.unsent?.add(request)
            listener?.onPostbackFailure(request.url, NOT_SENT)
        }
    }
}
