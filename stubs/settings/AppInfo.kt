// Stand-in for Crashlytics' app data used to build the settings request.
package settings

class AppInfo(val appId: String, val versionInfo: VersionInfo) {
    class VersionInfo(val buildVersion: String, val displayVersion: String)
}
