package com.facebook.login

import android.os.Bundle

/**
 * Stand-in for the Facebook web login handler (obfuscated login.z): [j] checks the returned
 * values, [q] keeps a success, [p] keeps an error's type, message and code.
 */
open class z_2 : b_2() {
    var errorType: String? = null
    var errorMessage: String? = null
    var errorCode: String? = null

    open fun q(request: p_2, values: Bundle) {
        r(request, values, null)
    }

    open fun p(request: p_2, type: String?, message: String?, code: String?) {
        errorType = type
        errorMessage = message
        errorCode = code
    }
}
