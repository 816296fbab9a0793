package app.calendar.prompt

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * The call log's last number handed on, [kind] picking what for: 6 (the call-end screen's options
 * tab, its first option) opens the dialer with the number, or empty when the log gave none.
 */
class CallLogCallback(val fragment: Fragment, val kind: Int) : (String, Boolean) -> Unit {
    override fun invoke(number: String, found: Boolean) {
        val context = fragment.context ?: return
        val intent = if (found) Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")) else Intent(Intent.ACTION_DIAL)
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
