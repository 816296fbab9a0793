package app.functions

/** Told of an ad model and its list position when a native ad loads or fails. */
typealias AdResultCallback<A, B, R> = (A, B) -> R
