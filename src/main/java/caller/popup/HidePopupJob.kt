/*
 * Tears down the call popup: it marks the call ended, hides the popup and its root view, stops the
 * service and clears CallStateReceiver.isPopupShown.
 */
package caller.popup

import android.view.View
import com.example.demoapp.caller.receiver.CallStateReceiver
import com.example.demoapp.caller.service.FloatingPopupService

internal class HidePopupJob(private val service: FloatingPopupService) {

    operator fun invoke() {
        service.isCallEnded = true
        // When popupHolder is null both popup steps are skipped, but stopping the service and
        // resetting the flag still run.
        service.popupHolder?.hidePopup()
        service.popupHolder?.let { it.binding.root.visibility = View.GONE }
        service.stopPopupService()
        CallStateReceiver.isPopupShown = false
    }
}
