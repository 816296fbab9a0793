// Stand-in for a Google Mobile Ads internal name that the app's code also uses as a small holder:
// as a dialog's, c is the activity, d the dialog (or the create-folder dialog's name field), e the
// callback that i() answers; as the CalDAV sync helper, c is the context and v() refreshes.
package com.google.android.gms.internal.ads

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper

class sl(@JvmField var c: Any? = null, @JvmField var d: Any? = null, @JvmField var e: Any? = null) {
    /** Closes the dialog, when d is one, and hands answer to the callback. */
    @Suppress("UNCHECKED_CAST")
    fun i(answer: Boolean) {
        (d as? DialogInterface)?.dismiss()
        (e as? (Boolean) -> Any?)?.invoke(answer)
    }

    /**
     * Refreshes the synced calendars, then runs callback on the main thread. No calendar
     * provider sync is written here, so only the callback runs.
     */
    fun v(showToasts: Boolean, scheduleNextSync: Boolean, callback: () -> Unit) {
        Handler((c as? Context)?.mainLooper ?: Looper.getMainLooper()).post { callback() }
    }
}
