// Stand-in for Play Billing's internal logging and bundle helpers (play_billing.o_2).
package com.google.android.gms.internal.play_billing

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult

object o_2 {
    /** The response code a store bundle carries; ERROR when there is none. */
    @JvmStatic
    fun a(bundle: Bundle?, tag: String): Int {
        if (bundle == null) return BillingResponseCode.ERROR
        val code = bundle.get("RESPONSE_CODE")
        return if (code is Int) code else BillingResponseCode.ERROR.also { Log.w(tag, "Unexpected type for bundle response code.") }
    }

    /** The result a store activity returned in its intent. */
    @JvmStatic
    fun b(intent: Intent?, tag: String): BillingResult {
        val extras = intent?.extras ?: return BillingResult(BillingResponseCode.ERROR, "An internal error occurred.")
        return BillingResult(a(extras, tag), c(extras, tag))
    }

    /** The debug message a store bundle carries. */
    @JvmStatic
    fun c(bundle: Bundle?, tag: String): String = bundle?.getString("DEBUG_MESSAGE") ?: ""

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun f(tag: String, message: String, error: Throwable) {
        Log.w(tag, message, error)
    }
}
