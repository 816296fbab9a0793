package handlers

import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.CancellationException

/**
 * What happens to a message still queued when an actor closes (DataStore's SimpleActor): a message
 * that waits for an answer is answered with the cause.
 */
class UndeliveredHandler : (Any?, Any?) -> Any? {
    override fun invoke(message: Any?, cause: Any?): Any? =
        (message as? CompletableDeferred<*>)?.completeExceptionally(
            cause as Throwable? ?: CancellationException("The actor was closed.")
        )

    companion object {
        @JvmField
        val INSTANCE = UndeliveredHandler()
    }
}
