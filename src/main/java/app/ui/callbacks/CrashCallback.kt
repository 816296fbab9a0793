package app.ui.callbacks

import app.crash.session.NativeSessionManager

/**
 * The crash session callbacks; kind 21: once the native crash component is available it becomes
 * the session manager's component.
 */
class CrashCallback(private val target: Any, private val kind: Int) {
    fun handle(component: Any?) {
        when (kind) {
            21 -> (target as NativeSessionManager).nativeComponentRef.set(component as NativeSessionManager?)
        }
    }
}
