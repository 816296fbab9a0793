// Kotlin standard-library functions under the obfuscated name the app's code calls: j is thread { },
// f is lazy(mode) { }, g is lazy { }.
package com.bumptech.glide

import kotlin.concurrent.thread

object c_2 {
    @JvmStatic
    fun j(block: () -> Unit): Thread = thread(block = block)

    @JvmStatic
    fun <T> f(mode: LazyThreadSafetyMode, initializer: () -> T): lazyvalue.LazyValue<T> =
        lazyvalue.LazyValue(lazy(mode, initializer))

    @JvmStatic
    fun <T> g(initializer: () -> T): Lazy<T> = lazy(initializer)
}
