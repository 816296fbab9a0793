package app.ui.callbacks

import android.app.Activity
import app.binding.ImportEventsDialogBinding
import app.binding.SingleTextBinding
import com.example.base_module.views.MyTextView
import com.ralrazo.event.planner.reminder.R
import databinding.RatingBinding

/**
 * Makes the binding a dialog asks for by kind: 13 the automatic backup info text, 15 the
 * rate-or-exit dialog, 19 the .ics import dialog.
 */
class ViewBindingFactory(private val activity: Activity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        13 -> {
            val text = MyTextView(activity)
            val pad = (16 * activity.resources.displayMetrics.density).toInt()
            text.setPadding(pad, pad, pad, 0)
            text.setText(R.string.auto_backup_info)
            SingleTextBinding(text)
        }
        15 -> RatingBinding.inflate(activity.layoutInflater)
        else -> ImportEventsDialogBinding(activity)
    }
}
