package app.ui.callbacks

/**
 * Play services' sign-out callback under the name the app's code gives it: holder is the
 * connection manager of the API whose client is disconnected once signed out.
 */
class SignOutCallback(@JvmField val holder: Any?)
