/*
 * Sends named events with a parameter bundle to Firebase Analytics through a lazily created shared
 * logger. Event names are cleaned before sending. Any exception while logging is caught and
 * written to the log instead of being thrown. Nothing is sent while analytics is null.
 */
package app.analytics

import android.os.Bundle
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventLogger {
    var analytics: FirebaseAnalytics? = null

    fun logEvent(mBundle: Bundle, eventName0: String) {
        try {
            var event = ""
            // The length test runs on the raw name. For example, a 45-character name is trimmed,
            // has its spaces and commas turned into underscores, and is then cut to its first 40
            // characters.
            if(eventName0.length>40){
                event = eventName0.trim().replace(" ","_").replace(",","_").take(40)
            }else {
                event = eventName0.trim().replace(" ", "_").replace(",", "_")
            }
            analytics?.logEvent(event, mBundle)
        }
        catch (ex: Exception){
            Log.e("FIREBASE_ANALYTICS", "exception logFirebaseEventsMessages: $ex")
        }
    }

    /** The customisation clicks are logged as any other event. */
    fun logEventForCustomiseClicks(mBundle: Bundle, eventName0: String) = logEvent(mBundle, eventName0)

    companion object{
        val helper = com.google.android.gms.common.api.internal.a_2(9)
        val holder get() = helper
        @JvmName("requireInstance")
        fun getInstance(): FirebaseEventLogger = instance!!
        var instance: FirebaseEventLogger? = null
            get() {
                if(field==null)
                    field = FirebaseEventLogger()
                return field
            }
        private set
        fun logEventFor(
            firebaseLogger: FirebaseEventLogger,
            event: String
        ) {
            firebaseLogger.logEvent(Bundle(),event)
        }
    }

}
