// Stand-in for the Remote Config settings builder call that the app reaches under this name
// (t() builds the fetch settings).
package android.support.v4.media.session

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object a_2 {
    /** Settings with a one-hour minimum between fetches. */
    @JvmStatic
    fun t(): FirebaseRemoteConfigSettings =
        FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build()
}
