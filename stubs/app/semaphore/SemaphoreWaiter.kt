// Stand-in for the kotlinx.coroutines internal waiter of a semaphore: the value it was resumed with.
package app.semaphore

class SemaphoreWaiter(val checkedValue: Any?)
