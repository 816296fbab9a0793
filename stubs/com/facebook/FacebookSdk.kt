// The Facebook SDK's statics under their published name (stand-in: n_2, as the app's own code
// names them), and the SDK's exceptions.
package com.facebook

typealias FacebookSdk = n_2

open class FacebookException(message: String?) : RuntimeException(message)

class FacebookServiceException(@JvmField val c: FacebookRequestError, message: String?) : FacebookException(message)

/** A Graph request's error: [c] its code, [f] its type, c() its message. */
class FacebookRequestError(@JvmField val c: Int, @JvmField val f: String?, private val message: String?) {
    fun c(): String? = message

    override fun toString(): String = "{HttpStatus: -1, errorCode: $c, errorType: $f, errorMessage: $message}"
}
