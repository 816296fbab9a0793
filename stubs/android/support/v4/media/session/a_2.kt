// Stand-in for the Remote Config settings builder call that the app reaches under this name
// (t() builds the fetch settings); a holds the call popup's timer text for the call-end screen.
package android.support.v4.media.session

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object a_2 {
    /** The last call's popup timer text, shown on the call-end screen as its duration. */
    @JvmField
    var a: String = ""

    /** Settings with a one-hour minimum between fetches. */
    @JvmStatic
    fun t(): FirebaseRemoteConfigSettings =
        FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build()
}
