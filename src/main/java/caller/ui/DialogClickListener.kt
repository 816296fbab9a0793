/*
 * Serves every button in the call-setting dialogs: the index picks the action, and settingType
 * names the setting that activity.setCallTypeEnabled changes. Index 0 dismisses the current dialog
 * and builds a themed reset-confirmation dialog. That dialog's two buttons get new
 * DialogClickListener instances bound to the new dialog, with indices 2 and 3. Index 2 disables
 * the setting, while indices 1 and 3 and any other index enable it, and each of these then
 * dismisses its dialog.
 */
package caller.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.core.MultiModeHolder
import app.theme.ThemeColors
import com.example.demoapp.R
import com.example.demoapp.caller.activity.CallerSettingActivity
import com.google.android.gms.internal.play_billing.B_2

class DialogClickListener(
    private val activity: CallerSettingActivity,
    private val settingType: Int,
    private val dialog: AlertDialog,
    private val index: Int,
) : View.OnClickListener {
    /**
     * This secondary constructor reorders its arguments and fixes the index at 0, so a listener
     * built with it always opens the reset confirmation.
     */
    constructor(
        dialog: AlertDialog,
        activity: CallerSettingActivity,
        settingType: Int,
    ) : this(activity, settingType, dialog, 0)

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // Replaces the current dialog with a confirmation dialog for resetting the setting
                dialog.dismiss()
                val multiModeHolder = MultiModeHolder.inflate(activity.layoutInflater)
                // Each color is read from ThemeColors for this activity, so the confirmation
                // dialog follows the current theme instead of fixed resources.
                val dialogBackgroundColor = ThemeColors.backgroundColor(activity)
                multiModeHolder.primary.setBackgroundColor(dialogBackgroundColor)
                val dialogTextColor = ThemeColors.textColor(activity)
                multiModeHolder.quinary.setTextColor(dialogTextColor)
                val dialogSecondaryColor = ThemeColors.textColor(activity)
                multiModeHolder.secondary.setTextColor(dialogSecondaryColor)
                val negativeButtonTextColor = B_2.a(0.5F, ThemeColors.textColor(activity))
                multiModeHolder.quaternary.setTextColor(negativeButtonTextColor)
                val positiveButtonTextColor = ThemeColors.backgroundColor(activity)
                multiModeHolder.tertiary.setTextColor(positiveButtonTextColor)
                multiModeHolder.tertiary.backgroundTintList =
                    ColorStateList.valueOf(ThemeColors.accentColor(activity))
                // The new dialog is created before the listeners below, because each listener
                // needs a reference to it in order to dismiss it.
                val resetDialog =
                    AlertDialog.Builder(activity).setView(multiModeHolder.primary).create()
                multiModeHolder.quinary.text = activity.resources.getString(R.string.call_setting)
                multiModeHolder.secondary.text =
                    activity.resources.getString(R.string.call_reset_setting_message)
                // The quaternary button maps to index 2 and disables the setting, and the tertiary
                // button maps to index 3 and enables it; both close resetDialog afterwards.
                multiModeHolder.quaternary.setOnClickListener(DialogClickListener(activity, settingType, resetDialog, 2))
                multiModeHolder.tertiary.setOnClickListener(DialogClickListener(activity, settingType, resetDialog, 3))
                resetDialog.show()
            }

            1 -> {
                activity.setCallTypeEnabled(settingType, true)
                dialog.dismiss()
            }

            2 -> {
                activity.setCallTypeEnabled(settingType, false)
                dialog.dismiss()
            }

            else -> {
                activity.setCallTypeEnabled(settingType, true)
                dialog.dismiss()
            }
        }
    }
}
