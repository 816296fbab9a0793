// The Facebook SDK's statics under their published name (stand-in: n_2, as the app's own code
// names them), and the SDK's exceptions.
package com.facebook

typealias FacebookSdk = n_2

open class FacebookException(message: String?) : RuntimeException(message)

class FacebookServiceException(message: String?) : FacebookException(message)
