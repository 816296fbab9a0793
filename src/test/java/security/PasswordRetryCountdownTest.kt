/*
 * Drives PasswordHolder through wrong passwords and the main looper's clock, checking the counts
 * it reports and the preference keys it leaves. The holder hands each remaining-seconds value to
 * the lambda it is built with, and the tests collect these in order.
 */
package security

import android.os.Looper
import app.data.AppDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app lock's wrong-password countdown (ActionDispatcher kind 17 is its tick). */
@RunWith(RobolectricTestRunner::class)
class PasswordRetryCountdownTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = AppDataStore.getConfig(context).prefs

    @Test
    fun thirdWrongPasswordBlocksInputUntilTheCountdownEnds() {
        val counts = mutableListOf<Int>()
        val holder = PasswordHolder(context) { counts.add(it) }
        holder.onIncorrectPassword()
        holder.onIncorrectPassword()
        assertFalse(holder.isCountdownActive())

        // Only the third wrong entry starts the countdown; the first two leave it inactive.
        holder.onIncorrectPassword()
        assertTrue(holder.isCountdownActive())
        assertEquals(PasswordHolder.COUNTDOWN_SECONDS, counts.first())

        // Idling the looper for the whole countdown lets every tick run, so the last count is 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(PasswordHolder.COUNTDOWN_SECONDS.toLong()))
        assertEquals(0, counts.last())
        assertFalse(holder.isCountdownActive())
        // Defaults of -1 tell a key cleared to 0 from one that was never written.
        assertEquals(0, prefs.getInt("password_retry_count", -1))
        assertEquals(0L, prefs.getLong("password_count_down_start_ms", -1L))
    }

    @Test
    fun countdownStillRunningResumesWhereItWas() {
        prefs.edit().putLong("password_count_down_start_ms", System.currentTimeMillis() - 20000).apply()
        val counts = mutableListOf<Int>()
        val holder = PasswordHolder(context) { counts.add(it) }

        assertTrue(holder.isCountdownActive())
        // With the start 20 s back, the first count must be 9 or 10, so the holder resumes from
        // the stored time instead of restarting.
        assertTrue(counts.first() in 9..10)
    }
}
