package app.core

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.example.demoapp.R

/**
 * The call-setting confirmation's views under MultiModeHolder's slot names (its dialog role, which
 * MultiModeHolder.inflate hands out): primary the root, secondary the message, tertiary the
 * positive button, quaternary the negative button, quinary the title.
 */
class CallSettingDialogBinding(
    val primary: LinearLayout,
    val secondary: TextView,
    val tertiary: TextView,
    val quaternary: TextView,
    val quinary: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CallSettingDialogBinding {
            val root = inflater.inflate(R.layout.dialog_call_setting, null, false) as LinearLayout
            return CallSettingDialogBinding(
                root,
                root.findViewById(R.id.tv_dialog_message),
                root.findViewById(R.id.btn_dialog_positive),
                root.findViewById(R.id.btn_dialog_negative),
                root.findViewById(R.id.tv_dialog_title),
            )
        }
    }
}
