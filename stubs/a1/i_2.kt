package a1

/**
 * Stand-in for an obfuscated one-method callback type (a1.i) that the main screen's result
 * callback also implements: [g] receives the value.
 */
fun interface i_2<T> {
    fun g(data: T)
}
