// Stand-in for Crashlytics' deferred "open native session" step: what the native component is
// asked once it is available (kind, start time in seconds, session id, generator, session data).
package tasks

import model.SessionMetadata

class OpenSessionTask(
    val kind: Int,
    val startedAtSeconds: Long,
    val sessionId: String,
    val generator: String,
    val sessionData: SessionMetadata
)
