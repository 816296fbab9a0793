// Stand-in for androidx.profileinstaller's DiagnosticsCallback in the form the app implements it:
// told of a diagnostic and of the install result code.
package profiling

interface ProfileCallback {
    fun onDiagnosticReceived()
    fun onResultReceived(code: Int, data: Any?)
}
