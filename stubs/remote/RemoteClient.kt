// Stand-in for a Play services client bound to a remote service (as the app names it): service is
// the bound service's stub.
package remote

import apiclient.ApiClient

class RemoteClient(@JvmField val service: Any?) : ApiClient
