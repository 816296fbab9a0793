// Stand-in for the Facebook SDK's user-setting manager (as the app names it): the automatic
// app-event logging setting, stored once the manager is initialized.
package com.facebook

import java.util.concurrent.atomic.AtomicBoolean

object E_2 {
    class Setting(@JvmField val key: String) {
        /** Value. */
        @JvmField var c: Boolean = false
        /** Time it was set. */
        @JvmField var d: Long = 0
    }

    /** The automatic app-event logging setting. */
    @JvmField val f = Setting("auto_log_app_events_enabled")
    /** Whether the manager is initialized. */
    @JvmField val b = AtomicBoolean(false)
    /** Whether the manager is initialized. */
    fun b(): Boolean = b.get()
    /** The manager itself. */
    @JvmStatic val a: E_2 get() = this
    val stored = HashMap<String, Boolean>()

    /** Stores a setting. */
    fun j(setting: Setting) {
        stored[setting.key] = setting.c
    }

    /** Initializes the manager if it is not yet, storing the settings set so far. */
    fun d() {
        if (b.compareAndSet(false, true)) j(f)
    }
}
