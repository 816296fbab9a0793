package app.update

import android.content.Intent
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
    private val url = "https://store.example/app"

    @Test
    fun flexibleUpdateOpensTheStoreAndClosesWhileForcedUpdateStays() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        var updates = 0

        val flexible = UpdateDialog(activity, false, url, "en") { updates++ }
        flexible.show()
        assertEquals(View.VISIBLE, flexible.binding.llDialogBtnFlexible.visibility)
        assertEquals(View.GONE, flexible.binding.llDialogBtnImmediate.visibility)
        flexible.binding.btnFlexible.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(url, opened.dataString)
        assertFalse(flexible.isShowing)

        val forced = UpdateDialog(activity, true, url, "en") { updates++ }
        forced.show()
        assertEquals(View.VISIBLE, forced.binding.llDialogBtnImmediate.visibility)
        forced.onBackPressed()
        assertTrue(forced.isShowing)
        forced.binding.btnImmediate.performClick()
        assertEquals(url, shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(1, updates)
        assertTrue(forced.isShowing)
    }
}
