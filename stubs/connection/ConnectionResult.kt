// Stand-in for Play services' ConnectionResult: the outcome of connecting an API client.
package connection

class ConnectionResult(val statusCode: Int) {
    val isSuccess: Boolean
        get() = statusCode == 0
}
