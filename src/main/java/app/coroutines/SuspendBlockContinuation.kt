package app.coroutines

import kotlinx.coroutines.CoroutineScope

// Runs the wrapped block on the captured value, whatever scope it is invoked in.
private class SuspendBlockContinuation(
    private val block: suspend (Any?) -> Any?,
    private val receiver: Any?
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The block's result, or any exception it throws, goes straight back to the caller.
        return block(receiver)
    }
}
