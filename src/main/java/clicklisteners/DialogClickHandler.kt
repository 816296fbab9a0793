package clicklisteners

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import app.ui.callbacks.ServiceBridge

/**
 * A dialog button's action, chosen by [kind]. Kind 15 (the purchase dialog of ServiceBridge) is
 * SelectionClickListener's kind 15 under the name ServiceBridge uses: it opens the app's store page,
 * or the more-apps link when the store can't be opened. Kind 14 (the main screen's denied-permission
 * dialog) opens the app's system settings page.
 */
class DialogClickHandler(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            14 -> app.common.ComparisonUtils.openAppSettings(target as Context)
            15 -> {
                val act = (target as ServiceBridge).host as Activity
                act.currentFocus?.let {
                    (act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0)
                }
                try {
                    act.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ralrazo")))
                } catch (e: Exception) {
                    act.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(act.getString(2131953392))))
                }
            }
        }
    }
}
