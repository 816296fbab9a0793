/*
 * Handles clicks on DefaultErrorActivity's buttons, with the action code choosing the behaviour.
 * Action 0 relaunches the configured restart activity in a fresh task and ends the process, and 1
 * finishes the activity and ends the process; both do nothing when the activity has no config.
 * Action 2 opens an email composer, and any other value shows a dialog with the full error details
 * and a copy button.
 */
package app.crash.ui

import androidx.appcompat.app.AlertDialog
import alert.AlertDialogBuilder
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import app.calendar.prompt.SelectionClickListener
import com.example.base_module.R
import com.example.base_module.customActivityOnCrash.activity.DefaultErrorActivity
import crash.CrashUtils
import dialog.AlertParams

class ErrorButtonListener(
    val activity: DefaultErrorActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Restart
                val config = activity.config
                if (config != null) {
                    val intent = Intent(activity, config.restartActivityClass)

                    // Clearing the task and starting a new one makes the restarted activity the
                    // root of a fresh back stack instead of sitting on top of the crashed one.
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED,
                    )

                    // Gives the intent the main action and launcher category, the same pair a
                    // home-screen launch uses.
                    if (intent.component != null) {
                        intent.action = Intent.ACTION_MAIN
                        intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    }

                    // The new activity is requested before the process is killed, so the launch is
                    // already handed to the system when this process dies, and nothing from the
                    // crashed run carries over.
                    activity.finish()
                    activity.startActivity(intent)
                    android.os.Process.killProcess(android.os.Process.myPid())
                    System.exit(10)
                }
            }

            1 -> if (activity.config != null) {
                activity.finish()
                android.os.Process.killProcess(android.os.Process.myPid())
                System.exit(10)
            }

            2 -> {
                val subject = Uri.encode("")
                val body = Uri.encode("")
                val uri = "mailto:feedback@mail.example?subject=$subject&body=$body"

                // Send intent
                val feedbackIntent = Intent(Intent.ACTION_SENDTO)
                feedbackIntent.data = Uri.parse(uri)
                // With no app that handles mailto links, startActivity throws, and a short toast
                // is shown instead of the error screen itself crashing.
                try {
                    activity.startActivity(feedbackIntent)
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                val builder = AlertDialogBuilder(activity)
                // Casting the builder's params to AlertParams lets the title, message and neutral
                // button be set on them directly.
                val params = builder.params as AlertParams
                params.title = params.context.getText(R.string.customactivityoncrash_error_activity_error_details_title)
                params.message = CrashUtils.getAllErrorDetailsFromIntent(activity, activity.intent)
                builder.setPositiveButton(
                    R.string.customactivityoncrash_error_activity_error_details_close,
                    null,
                )
                // Copy button
                val copyListener = SelectionClickListener(activity, 10)
                params.neutralButtonText = params.context.getText(R.string.customactivityoncrash_error_activity_error_details_copy)
                params.neutralButtonListener = copyListener
                val dialog: AlertDialog = builder.create()
                dialog.show()

                // The message view exists only after show(), so the text size is changed
                // afterwards and skipped if the view is missing; the dimension comes back in
                // pixels, hence COMPLEX_UNIT_PX.
                val textView = dialog.findViewById<AppCompatTextView>(android.R.id.message)
                if (textView != null) {
                    textView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        activity.resources.getDimension(R.dimen.customactivityoncrash_error_activity_error_details_text_size),
                    )
                }
            }
        }
    }
}
