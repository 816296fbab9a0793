// Stand-in for the User Messaging Platform's internal error as the obfuscated code names it: a()
// is the FormError it reports.
package com.google.android.gms.internal.consent_sdk

import com.google.android.ump.FormError

class zzg(private val code: Int, message: String) : Exception(message) {
    fun a(): FormError = FormError(code, message ?: "")
}
