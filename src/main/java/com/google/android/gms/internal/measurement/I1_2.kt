package com.google.android.gms.internal.measurement

/**
 * One of the app's small holders under an obfuscated name; kind picks the role. Kind 1: a task
 * listener that runs the action a once the task is done (c holds the task's manager). Otherwise a
 * dialog's holder: c its confirm action, d the dialog once built.
 */
class I1_2(@JvmField var a: Any?, @JvmField val kind: Int, @JvmField var c: Any?) : Runnable {
    @JvmField var d: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        if (kind == 1) (a as () -> Unit).invoke()
    }
}
