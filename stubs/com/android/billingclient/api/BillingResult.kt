// Stand-in for Play Billing's BillingResult: a response code (b) and a debug message (a).
package com.android.billingclient.api

class BillingResult(@JvmField val b: Int, @JvmField val a: String = "") {
    val responseCode: Int get() = b
    val debugMessage: String get() = a
}
