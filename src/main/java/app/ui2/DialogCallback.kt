/*
 * Serves two callbacks in which the meaning of argument depends on kind. Kind 0 treats target as
 * an AppScreen and argument as a string resource, and shows an interstitial flow whose three
 * listeners all wrap the same exit action. Any other kind receives the AlertDialog built for a
 * ColorDialog target, attaches it, and tints the picker's cursor and arrows using argument as a
 * color.
 */
package app.ui2

import app.adconfig.AdCappingSettings
import app.ads.showInterstitialAdWithListeners
import app.dialog.ColorDialog
import app.events.ColorPickerBinding
import app.ui.callbacks.LauncherAction
import app.common.DialogUtils
import androidx.appcompat.app.AlertDialog
import android.app.Activity
import android.graphics.PorterDuff
import android.widget.ImageView

class DialogCallback(
    val argument: Int,
    val kind: Int,
    val target: Any?
) : Function1<Any?, Unit> {

    override fun invoke(dialog: Any?) {
        when (kind) {
            0 -> {
                // A null target skips the whole branch without error.
                val screen = target as AppScreen?
                if (screen != null) {
                    // ActionLauncher kind 2 runs beforeExit and then finishes the screen. The
                    // three LauncherAction kinds each wrap that same launcher.
                    val callback = ActionLauncher(
                        screen,
                        2
                    )
                    val text = screen.getString(argument)
                    val buttonText = screen.getString(2131951755)
                    val isCappingEnabled = AdCappingSettings.enabled
                    showInterstitialAdWithListeners(
                        screen,
                        text,
                        buttonText,
                        false,
                        isCappingEnabled,
                        LauncherAction(
                            callback,
                            4
                        ),
                        LauncherAction(
                            callback,
                            5
                        ),
                        LauncherAction(
                            callback,
                            6
                        ),
                        72
                    )
                }
                return
            }
            else -> {
                val alertDialog = dialog as AlertDialog
                val colorDialog = target as ColorDialog
                // The dialog is stored on the ColorDialog and then set up against the picker's
                // activity.
                colorDialog.alertDialog = alertDialog
                DialogUtils.setupDialog(
                    alertDialog,
                    colorDialog.activity as Activity
                )
                val binding = colorDialog.binding as ColorPickerBinding
                val colorPickerArrow = binding.colorPickerArrow as ImageView
                // SRC_IN keeps each image's shape from its alpha and replaces its pixels with the
                // argument color, so all three views get the same tint.
                val mode = PorterDuff.Mode.SRC_IN
                colorPickerArrow.setColorFilter(
                    argument,
                    mode
                )
                val colorPickerHexArrow = binding.colorPickerHexArrow as ImageView
                colorPickerHexArrow.setColorFilter(
                    argument,
                    mode
                )
                val colorPickerHueCursor = binding.colorPickerHueCursor as ImageView
                colorPickerHueCursor.setColorFilter(
                    argument,
                    mode
                )
                return
            }
        }
    }
}
