/*
 * Logs an analytics event whose name joins paramValue, eventName, paramName and an optional
 * paramsItem with underscores, carrying status and errorCode as parameters only when they are
 * non-empty.
 */
package app.ads

import android.content.Context
import android.os.Bundle
import app.analytics.FirebaseEventLogger

class ParamEventLogger(private val context: Context) : (String, String, String, String?, String?, String?, String?) -> Unit {

    /**
     * userId is not read.
     */
    override fun invoke(
        eventName: String,
        paramName: String,
        paramValue: String,
        status: String?,
        errorCode: String?,
        userId: String?,
        paramsItem: String?
    ) {
        // With paramValue banner, eventName load, paramName ok and a null paramsItem, the name is
        // banner_load_ok.
        val eventKey = paramValue + "_" + eventName + "_" + paramName + (paramsItem?.let { "_$it" } ?: "")
        val bundle = Bundle()

        status?.takeIf { it.isNotEmpty() }?.let {
            bundle.putString(context.resources.getString(R.string.ad_status), it)
        }

        errorCode?.takeIf { it.isNotEmpty() }?.let {
            bundle.putString(context.resources.getString(R.string.param_six), it)
        }

        FirebaseEventLogger.instance?.logEvent(bundle, eventKey)
    }
}
