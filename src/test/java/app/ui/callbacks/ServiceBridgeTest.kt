package app.ui.callbacks

import com.example.base_module.firebase.rc_model.RcAdManager
import com.example.base_module.firebase.rc_model.RcConfigurationData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remote.RemoteConfig

@RunWith(RobolectricTestRunner::class)
class ServiceBridgeTest {

    /**
     * The remote config App keeps in the shared bridge is what the loaders read; with no value
     * for a key they give the model's defaults.
     */
    @Test
    fun remoteConfigKeptByAppReachesTheLoaders() {
        val context = RuntimeEnvironment.getApplication()
        val bridge = ServiceBridge(19, false)
        bridge.payload = RemoteConfig.getInstance()

        assertEquals("", bridge.getRemoteString(context.getString(com.ralrazo.event.planner.reminder.R.string.ad_manager)))
        assertEquals(RcAdManager(), bridge.loadAdManager(context))
        assertEquals(RcConfigurationData(), bridge.loadConfiguration(context))
    }
}
