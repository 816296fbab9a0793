package app.billing

import android.app.Activity
import app.functions.ActionCallback
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.selrabex.common.utilities.R
import config.AdConfig

/** A banner's paid-event listener: logs the revenue under eventName, then runs callback. */
class PurchaseCallback(
    private val activity: Activity,
    private val adView: AdView,
    private val callback: ActionCallback,
    private val eventName: String
) : OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        AdConfig.revenueLogger.invoke(
            eventName,
            activity.getString(R.string.ad_revenue),
            adValue.valueMicros,
            adValue.currencyCode,
            adValue.precisionType,
            adView.adUnitId ?: ""
        )
        callback.invoke()
    }
}
