package app.calendar.prompt

import android.view.View
import com.ralrazo.event.planner.reminder.R
import databinding.RatingBinding
import links.ExternalLinkUtils

/**
 * The rate-or-exit dialog's positive button. While the stars show (the button reads "Rate"), four
 * or five stars open the app's store page, and the dialog closes; in the exit step (it reads
 * "Exit"), the dialog closes and its exit action runs.
 */
class RatingClickListener(private val dialog: RatingDialog, private val binding: RatingBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        if (dialog.currentState) {
            dialog.listener.invoke()
        } else if (binding.ratingBar.rating >= 4f) {
            ExternalLinkUtils.openUrl(dialog.activity, dialog.activity.getString(R.string.app_feedback_url), true)
        }
    }
}
