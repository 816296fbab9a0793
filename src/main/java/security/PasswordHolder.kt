package security

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.data.AppDataStore
import app.ui.callbacks2.ActionDispatcher

/**
 * The password screen's retry countdown: after MAX_RETRIES wrong passwords, input is blocked for
 * COUNTDOWN_SECONDS; each second's count goes through ActionDispatcher 17 to onCount, and at 0
 * that step resets the retries. A countdown still running when the screen comes back resumes.
 */
class PasswordHolder(context: Context, val onCount: (Int) -> Unit) {
    val config: AppDataStore = AppDataStore.getConfig(context)
    private var countdown = false
    private val handler = TICKS

    init {
        resumeCountdown()
    }

    fun isCountdownActive() = countdown

    fun onCountChanged(count: Int) = onCount(count)

    fun setCountdownActive(active: Boolean) {
        countdown = active
    }

    /** Counts a wrong password; the last allowed one starts the countdown. */
    fun onIncorrectPassword() {
        val retries = config.prefs.getInt("password_retry_count", 0) + 1
        config.prefs.edit().putInt("password_retry_count", retries).apply()
        if (retries >= MAX_RETRIES) {
            config.prefs.edit().putLong("password_count_down_start_ms", System.currentTimeMillis()).apply()
            startCountdown(COUNTDOWN_SECONDS)
        }
    }

    /** Goes on with a countdown started less than COUNTDOWN_SECONDS ago; an older one just ends. */
    fun resumeCountdown() {
        val start = config.prefs.getLong("password_count_down_start_ms", 0L)
        if (start == 0L || countdown) return
        val left = COUNTDOWN_SECONDS - ((System.currentTimeMillis() - start) / 1000).toInt()
        if (left > 0) startCountdown(left) else ActionDispatcher(this, 17).invoke(0)
    }

    private fun startCountdown(seconds: Int) {
        setCountdownActive(true)
        handler.removeCallbacksAndMessages(null)
        tick(seconds)
    }

    private fun tick(left: Int) {
        ActionDispatcher(this, 17).invoke(left)
        if (left > 0) handler.postDelayed({ tick(left - 1) }, 1000L)
    }

    companion object {
        const val MAX_RETRIES = 3
        const val COUNTDOWN_SECONDS = 30
        private val TICKS = Handler(Looper.getMainLooper())
    }
}
