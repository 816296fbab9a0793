package app.update

import android.content.Intent
import android.net.Uri
import android.view.View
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

    private val url = "https://play.google.com/store/apps/details?id=com.ralrazo.event.planner.reminder"

    /** The flexible update button opens the store page and closes the dialog. */
    @Test
    fun flexibleUpdateOpensStorePage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var clicked = false
        val dialog = UpdateDialog(activity, false, url, "en") { clicked = true; Unit }
        dialog.show()

        assertEquals(View.GONE, dialog.binding.llDialogBtnImmediate.visibility)
        dialog.binding.btnFlexible.performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse(url), started.data)
        assertFalse(dialog.isShowing)
        assertFalse(clicked)
    }

    /** A forced update shows only the immediate row; its button opens the store and reports the click. */
    @Test
    fun forcedUpdateReportsClickAndStaysOpen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var clicked = false
        val dialog = UpdateDialog(activity, true, url, "en") { clicked = true; Unit }
        dialog.show()

        assertEquals(View.GONE, dialog.binding.llDialogBtnFlexible.visibility)
        dialog.binding.btnImmediate.performClick()

        assertEquals(Uri.parse(url), shadowOf(activity).nextStartedActivity.data)
        assertTrue(clicked)
        assertTrue(dialog.isShowing)
    }
}
