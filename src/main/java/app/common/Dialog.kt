package app.common

import android.app.Activity
import android.graphics.Color
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.binding.ColorInputBinding
import com.ralrazo.event.planner.reminder.R

/**
 * The custom colour dialog: a colour typed as hex (RRGGBB, or AARRGGBB) or as "red, green, blue"
 * (0-255 each), as picked below the field. OK hands it to [callback], opaque unless typed with its
 * alpha; a value that is no colour is toasted and the dialog stays.
 */
class Dialog {
    var activity: Activity? = null
    var callback: ((Any) -> Unit)? = null
    var lazyBinding: Lazy<Any>? = null
    var dialog: AlertDialog? = null

    fun getBinding(): ColorInputBinding = lazyBinding!!.value as ColorInputBinding

    /** The dialog is shown: keep it, with the keyboard up on the field. */
    fun onShown(alertDialog: AlertDialog) {
        dialog = alertDialog
        getBinding().colorInput.requestFocus()
    }

    fun confirm() {
        val color = parse(getBinding().colorInput.text.toString().trim(), getBinding().colorGroup.checkedRadioButtonId == R.id.t_color_r)
        if (color == null) {
            ComparisonUtils.showToast(activity!!, R.string.invalid_color, Toast.LENGTH_SHORT)
            return
        }
        callback?.invoke(color)
        dialog?.dismiss()
    }

    companion object {
        /** The colour of text, null when it is none: hex with or without "#", or three numbers 0-255. */
        @JvmStatic
        fun parse(text: String, hex: Boolean): Int? {
            if (hex) {
                val digits = text.removePrefix("#")
                if (digits.length != 6 && digits.length != 8) return null
                val value = digits.toLongOrNull(16) ?: return null
                return if (digits.length == 6) (0xFF000000 or value).toInt() else value.toInt()
            }
            val parts = text.split(",").map { it.trim().toIntOrNull() }
            if (parts.size != 3 || parts.any { it == null || it !in 0..255 }) return null
            return Color.rgb(parts[0]!!, parts[1]!!, parts[2]!!)
        }
    }
}
