// Stand-in for Crashlytics' settings HTTP response: the status code and the body text.
package network

class HttpResponse(val code: Int, val body: String?)
