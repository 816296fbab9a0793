/*
 * Opens on a long press the same informational dialog as mode 0 of BackupClickListener. It builds
 * the binding from owner.primary, adds a positive button handled by PositiveButtonListener and
 * passes an InterstitialAdCallback to SettingsHelper.setupDialog.
 */
package app.calendar.prompt

import android.view.View
import app.binding.SingleTextBinding
import app.core.MultiModeHolder
import app.ui.callbacks.DelayedRefreshBase
import app.ui.callbacks.ViewBindingFactory
import dialogs.SettingsHelper
import com.bumptech.glide.c_2
import com.example.base_module.views.MyTextView

/**
 * Dialog long click listener: shows the info dialog.
 */
class DialogLongClickListener(
    private val owner: MultiModeHolder
) : View.OnLongClickListener {
    override fun onLongClick(it: View): Boolean {
        val c = owner.primary as DelayedRefreshBase
        val binding = c_2.f(LazyThreadSafetyMode.NONE, ViewBindingFactory(c, 13))
        val builder = SettingsHelper.getAlertDialogBuilder(c)
        builder.setPositiveButton(2131952926, PositiveButtonListener())
        val root: MyTextView = (binding.value as SingleTextBinding).root
        SettingsHelper.setupDialog(c, root, builder, callback = InterstitialAdCallback(c, 0))
        // Returning true marks the long press as consumed, so the view's ordinary click handling
        // does not also fire for it.
        return true
    }
}
