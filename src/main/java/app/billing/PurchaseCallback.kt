/*
 * Bridges the ads SDK's paid-event callback for one banner to AdPaidEventListener and an
 * ActionCallback.
 */
package app.billing

import ads.appopen.AdPaidEventListener
import android.app.Activity
import app.functions.ActionCallback
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener

/** A banner's paid-event listener: logs the revenue under eventName, then runs callback. */
class PurchaseCallback(
    private val activity: Activity,
    private val adView: AdView,
    private val callback: ActionCallback,
    private val eventName: String
) : OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        // A fresh listener is made for each event, and a banner with no ad unit id passes an empty
        // string instead of null.
        AdPaidEventListener(eventName, activity, adView.adUnitId ?: "", 2).onPaidEvent(adValue)
        // Runs only after the revenue call returns, so if that call throws, callback is skipped.
        callback.invoke()
    }
}
