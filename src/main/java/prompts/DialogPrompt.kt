package prompts

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * A confirmation: the message (text, else messageId), positiveId runs callback, negativeId (0:
 * none) closes. flags is the callers' default-argument mask.
 */
class DialogPrompt(
    val activity: Activity,
    message: String?,
    messageId: Int,
    positiveId: Int,
    negativeId: Int,
    val callback: () -> Any?,
    flags: Int = 0,
) {
    val dialog: AlertDialog

    init {
        val builder = AlertDialog.Builder(activity)
            .setMessage(message ?: activity.getString(messageId))
            .setPositiveButton(positiveId) { _, _ -> callback() }
        if (negativeId != 0) builder.setNegativeButton(negativeId, null)
        dialog = builder.show()
    }
}
