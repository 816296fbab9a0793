package com.ironsource

import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType

/**
 * Stand-in for an IronSource ad-unit listener (obfuscated x): a load failure is kept, not sent.
 */
open class x_2 {
    var lastError: AdapterErrorType? = null
    var lastErrorCode: Int = 0
    var lastMessage: String? = null

    companion object {
        @JvmStatic
        fun b(listener: x_2, type: AdapterErrorType, code: Int, message: String) {
            listener.lastError = type
            listener.lastErrorCode = code
            listener.lastMessage = message
        }
    }
}
