package security

import android.content.Context
import app.data.AppDataStore

/**
 * The password screen's retry countdown: each count goes to onCount; countdownActive says whether
 * input is blocked until it ends (ActionDispatcher 17 resets the retries at 0).
 */
class PasswordHolder(context: Context, val onCount: (Int) -> Unit) {
    val config: AppDataStore = AppDataStore.getConfig(context)
    private var countdown = false

    fun isCountdownActive() = countdown

    fun onCountChanged(count: Int) = onCount(count)

    fun setCountdownActive(active: Boolean) {
        countdown = active
    }
}
