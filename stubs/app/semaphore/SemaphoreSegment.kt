// Stand-in for kotlinx.coroutines' internal semaphore segment (sync.SemaphoreSegment): one link of
// the waiters' queue, numbered by id, pointing back at the one before it.
package app.semaphore

class SemaphoreSegment(val id: Long, val prev: SemaphoreSegment?, val pointers: Int)
