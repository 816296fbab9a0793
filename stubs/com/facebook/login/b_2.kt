package com.facebook.login

import android.os.Bundle
import com.facebook.FacebookException

/**
 * Stand-in for a Facebook login method handler that answers from a returned bundle (obfuscated
 * login.b). No sign-in service here: [j] refuses a bundle that carries an error, [r] keeps the
 * outcome.
 */
open class b_2 {
    var result: Bundle? = null
    var error: FacebookException? = null

    /** Checks the returned values; an "error" entry fails the login. */
    open fun j(request: p_2, values: Bundle) {
        val error = values.getString("error") ?: values.getString("error_type")
        if (error != null) throw FacebookException(values.getString("error_description") ?: error)
    }

    /** The login ended: with values on success, or with the error. */
    open fun r(request: p_2, values: Bundle?, error: FacebookException?) {
        result = values
        this.error = error
    }
}
