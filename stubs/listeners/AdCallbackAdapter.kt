// Stand-in for Firebase Remote Config's settings task (as the app names it): run on the config's
// executor, it applies the given settings.
package listeners

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.Callable

class AdCallbackAdapter(
    val remoteConfig: FirebaseRemoteConfig,
    val kind: Int,
    val settings: FirebaseRemoteConfigSettings
) : Callable<Void?> {
    override fun call(): Void? {
        remoteConfig.setConfigSettings(settings)
        return null
    }
}
