package contexts

/** The coroutine context under the name the app's callbacks use. */
typealias ExecutionContext = kotlin.coroutines.CoroutineContext
