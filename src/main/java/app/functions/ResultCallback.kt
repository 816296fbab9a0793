package app.functions

/** Told of an ad model and its list position when a banner loads or fails. */
typealias ResultCallback<A, B, R> = (A, B) -> R
