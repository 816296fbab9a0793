/*
 * Waits 800 ms, then starts EnableCalendarHintActivity from the dialog's activity in a new task,
 * passing 100 under a string-resource key.
 */
package app.calendar.prompt

import android.content.Intent
import com.example.base_module.utils.guide.EnableCalendarHintActivity
import kotlinx.coroutines.delay

suspend fun hintStartCoroutine(dialog: PermissionDialog) {
    delay(800L)
    val intent = Intent(dialog.activity, EnableCalendarHintActivity::class.java)
    intent.putExtra(dialog.activity.getString(R.string.am_i_ready), 100)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    dialog.activity.startActivity(intent)
}
