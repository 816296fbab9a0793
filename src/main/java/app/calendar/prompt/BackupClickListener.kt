/*
 * Handles three backup controls by mode. Mode 0 opens an informational dialog with one positive
 * button. Mode 1 hides the keyboard from the filename field and opens WidgetPicker at the folder
 * in owner.quaternary. Any other mode opens SelectEventTypesDialog with the set in owner.quinary.
 * Both pickers answer through BackupPathCallback: mode 1 for a folder, which goes on to the access
 * checks, and mode 0 for event types, which go straight into owner.quinary.
 */
package app.calendar.prompt

import android.view.View
import app.binding.SingleTextBinding
import app.core.MultiModeHolder
import app.eventfilter.SelectEventTypesDialog
import app.ui.callbacks.DelayedRefreshBase
import app.ui.callbacks.ViewBindingFactory
import dialogs.SettingsHelper
import app.widget.WidgetPicker
import com.bumptech.glide.c_2
import com.example.base_module.views.MyTextView
import com.google.android.material.textfield.TextInputEditText

/**
 * Backup click listener: shows the info dialog, the folder picker or the event type picker.
 */
class BackupClickListener(
    private val owner: MultiModeHolder,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        when (mode) {
            0 -> {
                val c = owner.primary as DelayedRefreshBase
                val binding = c_2.f(LazyThreadSafetyMode.NONE, ViewBindingFactory(c, 13))
                val builder = SettingsHelper.getAlertDialogBuilder(c)
                builder.setPositiveButton(2131952926, PositiveButtonListener())
                val root: MyTextView = (binding.value as SingleTextBinding).root
                SettingsHelper.setupDialog(c, root, builder, callback = InterstitialAdCallback(c, 0))
            }
            1 -> {
                val filenameInput: TextInputEditText = owner.binding.backupEventsFilename
                SettingsHelper.hideKeyboard(
                owner.primary as DelayedRefreshBase, filenameInput)
                val folder = owner.quaternary as String
                WidgetPicker(
                owner.primary as DelayedRefreshBase, folder, true,
                callback = BackupPathCallback(owner, 1))
            }
            else -> {
                // The else branch takes every mode other than 0 and 1, so any unexpected mode
                // value opens the event type picker.
                SelectEventTypesDialog(
                owner.primary as DelayedRefreshBase, owner.quinary as Set<*>,
                BackupPathCallback(owner, 0))
            }
        }
    }
}
