package callbacks

/** Told of a native ad model and its list position once the ad loads. */
typealias AdLoadCallback<A, B, R> = (A, B) -> R
