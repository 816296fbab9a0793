package app.throwable

import java.lang.reflect.Method

object ThrowableHelper {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val throwableMethods = Throwable::class.java.methods
        // Stays null if Throwable exposes no public addSuppressed(Throwable), so callers must
        // check before invoking it.
        addSuppressedMethod = throwableMethods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }
        // getSuppressed is looked up as well, but the result is not kept
        throwableMethods.firstOrNull { it.name == "getSuppressed" }
    }
}
