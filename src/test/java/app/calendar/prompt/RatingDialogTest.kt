/*
 * Presses back on the main screen twice and checks the two dialogs that appear. The first is
 * titled with the rate-us text. Its positive button closes it and starts an activity for the
 * feedback URL, and the screen is not finished. The second back shows a dialog whose negative
 * button switches it to the leave-app title. Its positive button then finishes the activity.
 */
package app.calendar.prompt

import android.os.Looper
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Back on the main screen asks to rate the app or to leave it. */
@RunWith(RobolectricTestRunner::class)
class RatingDialogTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun back(): RatingDialog {
        activity.onBackPressedDispatcher.onBackPressed()
        // The back press shows its dialog through posted work, so the main looper has to be idled
        // before the latest dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as RatingDialog
    }

    @Test
    fun fiveStarsOpenTheStorePageAndTheExitStepClosesTheApp() {
        val rate = back()
        assertEquals(activity.getString(R.string.rate_us), rate.binding.title.text.toString())
        rate.binding.positiveButton.performClick()
        assertFalse(rate.isShowing)
        assertEquals(activity.getString(R.string.app_feedback_url), shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(activity.isFinishing)

        val leave = back()
        leave.binding.negativeButton.performClick()
        assertEquals(activity.getString(R.string.leave_app), leave.binding.title.text.toString())
        leave.binding.positiveButton.performClick()
        assertTrue(activity.isFinishing)
    }
}
