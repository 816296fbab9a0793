// Stand-in for Play services' runnable that hands a connection result from an API client to its
// manager on the manager's thread: the callback's dispatchToManager(result) (ComponentHolder kind 4).
package runnables

import connection.ConnectionResult

class DispatchTask(
    private val callback: Any,
    private val signInRequired: Boolean,
    private val result: ConnectionResult,
    private val kind: Int
) : Runnable {
    override fun run() {
        callback.javaClass.getMethod("dispatchToManager", ConnectionResult::class.java).invoke(callback, result)
    }
}
