// Stand-in for Crashlytics' static session data (app, OS and device data of a session).
package model

class SessionMetadata(val appData: Any? = null, val osData: Any? = null, val deviceData: Any? = null)
