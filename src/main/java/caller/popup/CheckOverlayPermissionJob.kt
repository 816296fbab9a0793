/*
 * Acts on the floating popup service once overlays are allowed. It marks the service dismissed
 * and, if any of the four call-type preferences is enabled, creates a CallPopupController, stores
 * it in service.popupHolder and posts its hideRunnable. Without overlay permission nothing
 * changes.
 */
package caller.popup

import android.provider.Settings
import com.example.demoapp.caller.service.FloatingPopupService
import overlay.CallPopupController

internal class CheckOverlayPermissionJob(private val service: FloatingPopupService) {

    operator fun invoke() {
        if (Settings.canDrawOverlays(service)) {
            service.isDismissed = true
            val preference = service.callerPreference

            // Each preference defaults to true, so a missing key counts as enabled.
            if (preference.booleanPref("isMissCall", true) || preference.booleanPref("isCompletedCall", true) ||
                preference.booleanPref("isNoAnswerCall", true) || preference.booleanPref("isUnKnownCall", true)
            ) {
                val popup = CallPopupController(service)
                service.popupHolder = popup
                popup.handler.post(popup.hideRunnable)
            }
        }
    }
}
