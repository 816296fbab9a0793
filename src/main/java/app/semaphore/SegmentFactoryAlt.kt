/*
 * Same construction as SegmentFactory: the two arguments plus a fixed 0.
 */
package app.semaphore

object SegmentFactoryAlt : Function2<Long, SemaphoreSegment, SemaphoreSegment> {
    override fun invoke(p1: Long, p2: SemaphoreSegment): SemaphoreSegment {
        return SemaphoreSegment(p1, p2, 0)
    }
}
