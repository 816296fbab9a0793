package app.events

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.calendar.prompt.DialogDismissListener
import app.calendar.prompt.OptionClickListener

/**
 * A choice among up to three options (the select-calendar dialog): a tap on one hands its index
 * to callback and closes; closing without a choice hands null. callback hears once.
 */
class ImageViewTarget(val activity: Activity, val options: List<String>, val callback: (Int?) -> Unit) {
    var dialog: AlertDialog? = null
    private var answered = false

    init {
        val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        options.take(3).forEachIndexed { i, title ->
            list.addView(TextView(activity).apply {
                text = title
                setPadding(pad, pad, pad, pad)
                setOnClickListener(OptionClickListener(this@ImageViewTarget, i))
            })
        }
        dialog = AlertDialog.Builder(activity).setView(list).show().also {
            it.setOnDismissListener(DialogDismissListener(this, 0))
        }
    }

    fun selectOption(option: Int?) {
        if (answered) return
        answered = true
        dialog?.dismiss()
        callback(option)
    }
}
