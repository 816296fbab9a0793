// Stand-in for the Facebook SDK's device-login dialog: l0 is its dialog, A0 the pending login
// request, g0 builds the content view and n0 starts a request. No Facebook login runs here: a
// started request is only kept as the pending one.
package com.facebook.login

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.FrameLayout

open class i_2(val context: Context) {
    @JvmField
    var l0: Dialog? = null

    @JvmField
    var A0: Any? = null

    /** The dialog's content; isSmartLogin picks the layout, both plain here. */
    fun g0(isSmartLogin: Boolean): View = FrameLayout(context)

    /** Cancels the login: the dialog closes and no request stays pending. */
    fun h0() {
        A0 = null
        l0?.dismiss()
    }

    /** The posted end of a login that did not go through: it ends as cancelled. */
    fun k0() = h0()

    fun n0(request: Any) {
        A0 = request
    }
}
