// The app's name for androidx.profileinstaller's DiagnosticsCallback (served package): told of a
// diagnostic and of the install result code.
package profiling

typealias ProfileCallback = androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
