package state

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the app may show notifications (the reminders need it). */
class BillingState(private val context: Context) {
    fun isEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
