// Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter.Completer as the obfuscated
// code names it: a the tag, b the future it completes (b.c the settable future: h set, i fail,
// cancel), c the cancellation future, d set once it was used.
package E

import java.util.concurrent.CompletableFuture

class SettableFuture : CompletableFuture<Any?>() {
    fun h(value: Any?): Boolean = complete(value)

    fun i(error: Throwable): Boolean = completeExceptionally(error)
}

class SafeFuture(@JvmField val c: SettableFuture = SettableFuture())

class i_2 {
    @JvmField var a: Any? = null
    @JvmField var b: SafeFuture? = SafeFuture()
    @JvmField var c: Any? = null
    @JvmField var d = false
}
