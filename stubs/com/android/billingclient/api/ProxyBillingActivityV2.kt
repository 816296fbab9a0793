// Stand-in for Play Billing's ProxyBillingActivityV2 (external-offer and alternative-billing
// dialogs): the result receivers the app's result callbacks answer to.
package com.android.billingclient.api

import android.app.Activity
import android.os.ResultReceiver

class ProxyBillingActivityV2 : Activity() {
    @JvmField var y: ResultReceiver? = null
    @JvmField var z: ResultReceiver? = null
}
