package app.io

/** Holds a reporter whose report is queued on its bridge (TaskRunner kind 19). */
class Holder(@JvmField val delegate: BridgedReporter) {
    /** A Reporter (TaskRunnable kind 9 reports it) with the queue its reports go through. */
    class BridgedReporter(@JvmField val bridge: Any?, private val action: Runnable) : Reporter {
        override fun report() = action.run()
    }
}
