/*
 * Logs an ad revenue report as an analytics event named by the impression string, with value,
 * currency code, precision type and ad unit id as its parameters.
 */
package app.ads

import android.content.Context
import android.os.Bundle
import app.analytics.FirebaseEventLogger

class ImpressionLogger(private val context: Context) : (String, String, Long, String, Int, String) -> Unit {
    /**
     * The first argument is ignored, and nothing is logged while FirebaseEventLogger.instance is
     * null.
     */
    override fun invoke(ignored: String, impression: String, value: Long, currencyCode: String, precisionType: Int, adUnitId: String) {
        Bundle().apply {
            putLong(context.getString(R.string.ad_value), value)
            putString(context.getString(R.string.ad_currency), currencyCode)
            putInt(context.getString(R.string.ad_precision_type), precisionType)
            putString(context.getString(R.string.ad_network), adUnitId)
        }.also { FirebaseEventLogger.instance?.logEvent(it, impression) }
    }
}
