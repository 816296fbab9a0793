package com.ironsource.sdk.controller

/**
 * Stand-in for an IronSource controller internal (v): [r_2] is a controller's state, whose
 * companion records whether it is enabled and the last error message. No ad network here.
 */
open class v_2 {
    open class r_2 {
        var enabled: Boolean = false
        var lastErrorMessage: String? = null

        companion object {
            @JvmStatic
            fun b(controller: r_2?, enabled: Boolean, errorMessage: String?) {
                controller?.enabled = enabled
                controller?.lastErrorMessage = errorMessage
            }
        }
    }
}
