/*
 * Runs the usage tracker returned by appUsageTracker inside a blocking coroutine and reads its
 * counters from the THEME_PREFS preferences. A second run on the same day raises the session
 * count. After the stored install date is rewritten to an old day, the next run raises the
 * open-day count to 2 and restarts the session count at 1.
 */
package app.storage

import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class AppUsageTrackerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("THEME_PREFS", 0)

    private fun open() = runBlocking { appUsageTracker(context, context).invoke(this) }

    /** The app's start counts the first session; a second within the day counts on, a new day one more open day. */
    @Test
    fun sessionsCountWithinADayAndANewDayCountsOneMoreOpenDay() {
        // The application's own start runs the tracker asynchronously, so the test waits until
        // that first session is counted.
        waitFor { prefs.getLong("SESSION_COUNT", 0) == 1L }
        open()
        assertEquals(1, prefs.getInt("APP_OPEN_DAY_COUNT", 0))
        assertEquals(2L, prefs.getLong("SESSION_COUNT", 0))

        prefs.edit().putString("APP_INSTALL_DATE", "01-01-2000").apply()
        open()
        assertEquals(2, prefs.getInt("APP_OPEN_DAY_COUNT", 0))
        assertEquals(1L, prefs.getLong("SESSION_COUNT", 0))
    }
}
