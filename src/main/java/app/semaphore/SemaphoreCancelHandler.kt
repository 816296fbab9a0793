/*
 * Ignores the Throwable and resumes root with cancelWaiter's checkedValue; a nonzero delta first
 * stores that value through SemaphoreOwner.updater.
 */
package app.semaphore

class SemaphoreCancelHandler(val root: SemaphoreOwner,
                             val cancelWaiter: SemaphoreWaiter,
                             val delta: Int) : Function1<Throwable?, Unit> {
    override fun invoke(reason: Throwable?) {
        when(delta) {
            0 -> root.resume(cancelWaiter.checkedValue)
            else -> {
                SemaphoreOwner.updater.set(root, cancelWaiter.checkedValue)
                root.resume(cancelWaiter.checkedValue)
            }
        }
    }
}
