package remoteupdates

import android.util.Log
import app.ui.callbacks.ServiceBridge
import com.google.firebase.remoteconfig.ConfigUpdate
import remote.RemoteConfig

/**
 * Told when new remote config values are published, the step chosen by [kind]. Kind 1 (App)
 * activates them in the remote config that [target], the shared ServiceBridge, holds, so its
 * loaders read the new values.
 */
class ConfigUpdateListener(private val target: Any, private val kind: Int) :
    com.google.firebase.remoteconfig.ConfigUpdateListener {

    override fun onUpdate(configUpdate: ConfigUpdate) {
        when (kind) {
            1 -> ((target as ServiceBridge).payload as RemoteConfig?)?.activate()
        }
    }

    override fun onError(error: Exception) {
        Log.w("RemoteConfig", "Config update error", error)
    }
}
