/*
 * Runnable that performs one of five EventActivity actions chosen by mode: focusing the title
 * field, showing a toast, loading attendees into the screen, opening an EventActionDialog, or
 * hiding the keyboard and finishing. Each branch reads the activity's binding or lists when it
 * runs, not when it is built, so those must be set up by then. Any mode above 3 takes the
 * finishing branch.
 */
package app.ui.callbacks

import android.widget.ImageView
import android.widget.Toast
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.EventActivity
import app.binding.EventFragmentBinding
import app.common.AdsUtils
import app.events.EventActionDialog
import utils.SettingsHelper
import app.models.ContactEntry
import views.ViewExtensions

class EventActivityTask(
    private val activity: EventActivity,
    private val mode: Int,
) : Runnable {

    override fun run() {
        val it = activity
        when (mode) {
            0 -> {
                it.binding.eventTitle.requestFocus()
            }
            1 -> {
                AdsUtils.toastRes(
                    it,
                    R.string.popup_ios_refresh_location_denied,
                    Toast.LENGTH_SHORT,
                )
            }
            2 -> {
                // Each attendee may take its name from the first available contact whose e-mail
                // matches exactly and whose name is non-empty. Attendees with an empty e-mail
                // never match, because candidates with an empty e-mail are skipped.
                val iterator = it.attendees.iterator()
                while (iterator.hasNext()) {
                    val contactEntry = iterator.next() as ContactEntry
                    // Take the name from a known contact with the same e-mail, if it has one
                    var match: ContactEntry? = null
                    for (candidate in it.availableContacts) {
                        val entry = candidate as ContactEntry
                        if (entry.email.length <= 0) {
                            continue
                        }
                        if (entry.email == contactEntry.email && entry.name.length > 0) {
                            match = entry
                            break
                        }
                    }
                    if (match != null) {
                        contactEntry.name = match.name
                    }
                    it.addAttendee(contactEntry)
                }
                // One null entry is added after the loop, even when there were no attendees.
                it.addAttendee(null as ContactEntry?)
                val binding: EventFragmentBinding = it.binding
                // A height above zero means the image has already been laid out, so the holder
                // copies it now. Otherwise the copy waits for the next global layout pass through
                // SwitchLambda mode 1.
                val cachedHeight = binding.eventRepetitionImage.getHeight()
                if (cachedHeight > 0) {
                    binding.eventRepetitionHolder.getLayoutParams().height = cachedHeight
                } else {
                    val view: ImageView = binding.eventRepetitionImage
                    ViewExtensions.onGlobalLayout(view, SwitchLambda(binding, 1))
                }
            }
            3 -> {
                // The dialog's result goes to EventActivityCallback mode 6.
                EventActionDialog(it, false, EventActivityCallback(it, 6))
            }
            else -> {
                SettingsHelper.hideKeyboard(it)
                it.finish()
            }
        }
    }
}
