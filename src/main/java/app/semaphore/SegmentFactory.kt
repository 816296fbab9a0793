/*
 * Builds a SemaphoreSegment from its two arguments plus a fixed 0.
 */
package app.semaphore

object SegmentFactory : Function2<Long, SemaphoreSegment, SemaphoreSegment> {
    override fun invoke(p1: Long, p2: SemaphoreSegment): SemaphoreSegment {
        return SemaphoreSegment(p1, p2, 0)
    }
}
