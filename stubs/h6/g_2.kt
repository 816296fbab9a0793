// Stand-in for Crashlytics' metadata store under its obfuscated name (h6.g): g keeps a session's
// keys (user or internal) in memory; nothing is written or sent.
package h6

class g_2 {
    val stored = HashMap<String, Any?>()

    fun g(sessionId: String, keys: Any?, isInternal: Any?) {
        synchronized(stored) { stored["$sessionId/${if (isInternal == true) "internal" else "user"}"] = keys }
    }
}
