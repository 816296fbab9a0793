package lazyvalue

/** Kotlin's lazy under the names the app's code calls: getValue() is the lazy's value. */
class LazyValue<T>(private val lazy: Lazy<T>) : Lazy<T> by lazy {
    @JvmName("get")
    fun getValue(): T = lazy.value
}

typealias LazyMode = LazyThreadSafetyMode
