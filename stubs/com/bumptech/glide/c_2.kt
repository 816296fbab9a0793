// Kotlin's lazy(mode) { } under the obfuscated name the app's code calls (f), as a LazyValue.
package com.bumptech.glide

object c_2 {
    @JvmStatic
    fun <T> f(mode: LazyThreadSafetyMode, initializer: () -> T): lazyvalue.LazyValue<T> =
        lazyvalue.LazyValue(lazy(mode, initializer))
}
