package jobs

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

/** Hands an uncaught coroutine exception to the context's handler (kotlinx.coroutines). */
object ExceptionHandlers {
    @JvmStatic
    @OptIn(InternalCoroutinesApi::class)
    fun handle(context: CoroutineContext, exception: Throwable) = handleCoroutineException(context, exception)
}
