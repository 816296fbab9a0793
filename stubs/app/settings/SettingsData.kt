// Stand-in for Firebase Crashlytics' Settings: the settings version, how long they stay valid and
// when they expire.
package app.settings

class SettingsData(val settingsVersion: Int, val cacheDurationSeconds: Int, val expiresAtMillis: Long)
