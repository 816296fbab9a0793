package v4

/**
 * Stand-in for datatransport's SynchronizationGuard (obfuscated v4.i): [t] runs a critical
 * section; with no shared event store here it runs at once on the caller's thread.
 */
open class i_2 {
    open fun <T> t(section: Section<T>): T = section.execute()

    /** A critical section (SynchronizationGuard.CriticalSection). */
    fun interface Section<T> {
        fun execute(): T
    }
}
