package session

import android.app.Activity

/**
 * When the app-open ad may show, set through AdModuleController and read by AdApplication, and
 * whether a full-screen ad was closed.
 */
object AdSessionState {
    var canShowOpenAd: Boolean = true
    var openAdEnableInOnResume: Boolean = false
    var showOpenAdAnyTime: Boolean = false
    var preventOpenAdForSystemDialogAndShare: Boolean = false
    var openAdPreventedActivityList: ArrayList<Class<*>> = ArrayList()
    var wantToShowLogOfOpenAd: Boolean = false
    var isAdClosed: Boolean = false

    /** Logs an open-ad event: type, event, activity, ad unit id, adapter, error code. */
    var openAdEventCallback: ((String, String, Activity, String?, String?, String?) -> Unit)? = null

    object EventLog {
        fun logEvent(type: String, event: String, activity: Activity, adId: String?, adapter: String?, code: String?) {
            openAdEventCallback?.invoke(type, event, activity, adId, adapter, code)
        }
    }

    val eventLogger get() = EventLog
    val preventedActivities get() = openAdPreventedActivityList
    val debugLogEnabled get() = wantToShowLogOfOpenAd

    var adClosed: Boolean
        get() = isAdClosed
        @JvmName("setAdClosedAlias") set(value) { isAdClosed = value }
    var sessionClosed: Boolean
        get() = isAdClosed
        set(value) { isAdClosed = value }
    var isAdHidden: Boolean
        get() = isAdClosed
        set(value) { isAdClosed = value }
}
