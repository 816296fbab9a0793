package security

import android.content.Context
import app.data.AppDataStore

/**
 * The password screen's retry countdown: each count goes to onCount; countdownActive says whether
 * input is blocked until it ends (ActionDispatcher 17 resets the retries at 0).
 */
class PasswordHolder(context: Context, val onCount: (Int) -> Unit) {
    val config: AppDataStore = AppDataStore.getConfig(context)
    var countdownActive = false
        private set

    fun onCountChanged(count: Int) = onCount(count)

    fun setCountdownActive(active: Boolean) {
        countdownActive = active
    }
}
