package app.executor

/**
 * Hands work to a background executor (WorkManager's TaskExecutor role); MainThreadExecutor also
 * carries the main-thread executor beside it.
 */
interface Dispatcher {
    fun post(runnable: Runnable)
}
