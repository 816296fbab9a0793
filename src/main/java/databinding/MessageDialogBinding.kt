/*
 * Inflates the message dialog's layout, whose root must be a ScrollView, and keeps that root
 * together with the view found by id message_view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import com.ralrazo.event.planner.reminder.R

/** Views of the message dialog. */
class MessageDialogBinding(val scrollRoot: ScrollView, val messageView: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MessageDialogBinding {
            // The root is inflated with no parent, so the caller attaches it, for example as a
            // dialog's view.
            val root = inflater.inflate(R.layout.message_dialog, null, false) as ScrollView
            return MessageDialogBinding(root, root.findViewById(R.id.message_view))
        }
    }
}
