/*
 * Walks the overlay-permission onboarding from SettingsActivity in a single test. It pre-grants
 * the notification and phone permissions, reports that overlays cannot be drawn, turns on activity
 * checking, and registers a resolver for the overlay-settings intent. It then taps the strip,
 * checks the PermissionDialog's text, and presses continue. Finally it checks the two activities
 * started, newest first, and the hint screen's dialog text.
 */
package app.calendar.prompt

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.example.base_module.utils.guide.EnableCalendarHintActivity
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PermissionDialogTest {

    /**
     * From the settings' overlay strip: the dialog tells what it asks for; its button asks for
     * notifications, then phone, then opens the overlay settings with the hint screen over them,
     * as a device does (an activity the manifest lacks cannot start).
     */
    @Test
    fun overlayOnboardingOpensTheOverlaySettingsWithTheHintScreen() {
        val app = RuntimeEnvironment.getApplication()
        // With activity checking on, starting an intent that nothing resolves throws, so every
        // activity the flow starts must be declared or registered.
        shadowOf(app).checkActivities(true)
        // These permissions are granted before the flow starts, so any request for them is already
        // satisfied.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        // Settings.canDrawOverlays now returns false, which keeps the overlay step in the flow.
        ShadowSettings.setCanDrawOverlays(false)
        val overlaySettings = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "OverlaySettings" } }
        // The action and the package: Uri must match the app's own intent exactly for the
        // registered ResolveInfo to be found.
        val overlayIntent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + app.packageName))
        // Registers the resolver so the overlay-settings intent can start even though activity
        // checking is on.
        shadowOf(app.packageManager).addResolveInfoForIntent(overlayIntent, overlaySettings)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        settings.findViewById<View>(R.id.con_overlay_permission_strip).performClick()
        val dialog = ShadowDialog.getLatestDialog() as PermissionDialog
        assertEquals(settings.getString(R.string.phone_state_rationale), (dialog.binding.thirdText as TextView).text.toString())
        dialog.binding.continueButton.performClick()
        // One second of virtual time lets delayed starts run before the started activities are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The newest first: the hint over the overlay settings.
        val hint = shadowOf(settings).nextStartedActivity
        assertEquals(EnableCalendarHintActivity::class.java.name, hint.component?.className)
        // The second pop returns the earlier-started overlay-settings intent.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(settings).nextStartedActivity.action)
        // Builds the hint activity from the captured intent, so it receives the extras that were
        // sent.
        Robolectric.buildActivity(EnableCalendarHintActivity::class.java, hint).setup()
        // The hint's message is read from the standard android.R.id.message view of its dialog.
        val hintText = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text
        assertEquals(settings.getString(R.string.allow_permission_in_settings), hintText.toString())
    }
}
