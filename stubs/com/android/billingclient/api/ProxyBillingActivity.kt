// Stand-in for Play Billing's ProxyBillingActivity: the purchase screen. It completes the pending
// purchase (only when a test set the stand-in paid; otherwise as cancelled) and closes.
package com.android.billingclient.api

import android.app.Activity
import android.os.Bundle

class ProxyBillingActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BillingClient.finishPending()
        finish()
    }
}
