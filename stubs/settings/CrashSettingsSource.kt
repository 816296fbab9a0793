// Stand-in for Firebase Crashlytics' SettingsProvider as the app names it (no settings server here):
// the settings a crash report is sent with.
package settings

interface CrashSettingsSource
