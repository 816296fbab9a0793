// Stand-in for Play services' connection-result callback that an API client reports to.
package callbacks

import connection.ConnectionResult

interface ConnectionResultCallback {
    fun dispatchResult(result: ConnectionResult)
}
