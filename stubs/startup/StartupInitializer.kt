// The app's name for androidx.startup's AppInitializer (served package).
package startup

typealias StartupInitializer = androidx.startup.AppInitializer
