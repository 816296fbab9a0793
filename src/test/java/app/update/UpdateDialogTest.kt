/*
 * UpdateDialog is first driven directly on a bare MainActivity. The flexible variant shows only
 * its flexible button, and its click sends the store URL as a VIEW intent and closes the dialog.
 * The forced variant ignores back and stays open after its button. The second test points remote
 * config at a temporary JSON file through the "remote.config.file" system property, activates it,
 * and checks the dialog MainActivity opens. Its finally block writes an empty app_update and
 * activates again, so later tests do not see a forced update.
 */
package app.update

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralrazo.event.planner.reminder.R
import java.io.File
import org.robolectric.shadows.ShadowDialog
import com.ralrazo.event.planner.reminder.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {
    private val url = "https://store.example/app"

    @Test
    fun flexibleUpdateOpensTheStoreAndClosesWhileForcedUpdateStays() {
        // get() without setup(), so the activity only serves as the dialog's context and is not
        // run through its lifecycle.
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        // Both dialogs share this counter; it ends at 1 after both button clicks, so exactly one
        // of the two clicks runs the callback.
        var updates = 0

        val flexible = UpdateDialog(activity, false, url, "en") { updates++ }
        flexible.show()
        assertEquals(View.VISIBLE, flexible.binding.llDialogBtnFlexible.visibility)
        assertEquals(View.GONE, flexible.binding.llDialogBtnImmediate.visibility)
        flexible.binding.btnFlexible.performClick()
        // nextStartedActivity removes the intent it returns, so the later check sees only the
        // forced dialog's intent.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(url, opened.dataString)
        assertFalse(flexible.isShowing)

        val forced = UpdateDialog(activity, true, url, "en") { updates++ }
        forced.show()
        assertEquals(View.VISIBLE, forced.binding.llDialogBtnImmediate.visibility)
        // Back on a forced dialog must not dismiss it.
        forced.onBackPressed()
        assertTrue(forced.isShowing)
        forced.binding.btnImmediate.performClick()
        assertEquals(url, shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(1, updates)
        assertTrue(forced.isShowing)
    }

    /** The main screen shows the update that the remote update model asks for (here forced), with its texts. */
    @Test
    fun mainScreenShowsTheUpdateTheRemoteModelAsks() {
        val file = File.createTempFile("remote", ".json")
        file.writeText("""{"app_update": {"update_enable": true, "enable_immediate_update_forcefully": true}}""")
        System.setProperty("remote.config.file", file.path)
        try {
            // The server's values, as the fetch on the app's start brings them.
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
            // Idling the main looper lets the fetch's completion work run before MainActivity
            // reads the values.
            shadowOf(Looper.getMainLooper()).idle()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The cast fails if any other dialog was shown after the update dialog.
            val dialog = ShadowDialog.getLatestDialog() as UpdateDialog
            assertTrue(dialog.forced)
            assertEquals(View.VISIBLE, dialog.binding.llDialogBtnImmediate.visibility)
            assertEquals(activity.getString(R.string.update_title), (dialog.binding.tvTitle as TextView).text.toString())
        } finally {
            // Resetting and activating again before the property is cleared keeps the forced
            // update out of later tests in the same process.
            file.writeText("""{"app_update": ""}""")
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
            shadowOf(Looper.getMainLooper()).idle()
            System.clearProperty("remote.config.file")
        }
    }
}
