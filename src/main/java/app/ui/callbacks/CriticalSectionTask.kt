package app.ui.callbacks

import u4.h_2

/** A critical section run under the upload guard; kind 28 cleans the event store up. */
class CriticalSectionTask(val target: Any?, val kind: Int) : v4.i_2.Section<Any?> {
    override fun execute(): Any? = (target as h_2.EventStore).cleanUp()
}
