/*
 * Handles results reported back to the customization screen. Kind 0 takes a Boolean from a
 * save-or-discard choice: true saves, while false rolls the screen back to stored settings and
 * closes it. Any other kind takes the color chosen from the color list, applies it and refreshes
 * the toolbar.
 */
package app.ui2

import prefs.AdsUtils
import app.utils.ComparisonUtils
import app.theme.ThemeColors
import app.types.PointerStyle
import app.ui.callbacks.ServiceBridge
import com.example.base_module.activities.CustomizationActivity

class CustomizationStateCallback(
    val activity: CustomizationActivity,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        val screen = activity
        when (kind) {
            0 -> {
                // A result that is not a Boolean makes this cast throw.
                val bool = result as Boolean
                if (bool) {
                    screen.saveChanges()
                } else {
                    // Discarding restores the window background from the saved settings and the
                    // status bar from ThemeColors before the activity finishes.
                    screen.setLoading(false)
                    screen.resetState()
                    screen.clearPromptState()
                    val settings = ComparisonUtils.getSettings(screen)
                    val backgroundColor = settings.getBackgroundColor()
                    screen.getWindow().getDecorView().setBackgroundColor(backgroundColor)
                    screen.setStatusColor(ThemeColors.getStatusBarColor(screen))
                    screen.restoreDefaults()
                    screen.applyAccent(screen.resolveSecondaryColor())
                    screen.finish()
                }
                return
            }
            else -> {
                // Choosing noColor is applied only when a particular package is installed.
                // getPackageInfo throws when it is not, and then only a ServiceBridge is created
                // and nothing else changes.
                if (result == screen.getNoColor()) {
                    var installed = true
                    try {
                        screen.getPackageManager().getPackageInfo("com.ralrazo", 0)
                    } catch (e: Exception) {
                        installed = false
                    }
                    if (!installed) {
                        ServiceBridge(screen)
                        return
                    }
                }
                // The color-changed flag is cleared for every choice except the fallback color.
                if (result != screen.getFallbackColor()) {
                    screen.setColorChanged(false)
                }
                screen.updateColors(result as Int, true)
                // A one-time toast appears the first time a color other than the system, no or
                // fallback color is chosen. The preference flag is set to true before the toast is
                // shown, so the toast does not repeat.
                if (result != screen.getSystemColor() && result != screen.getNoColor() && result != screen.getFallbackColor()) {
                    val settings = ComparisonUtils.getSettings(screen)
                    val flag = false
                    val prefs = settings.prefs
                    val key = "was_custom_theme_switch_description_shown"
                    val alreadyShown = prefs.getBoolean(key, flag)
                    if (!alreadyShown) {
                        val updatedSettings = ComparisonUtils.getSettings(screen)
                        AdsUtils.putBoolean(
                            updatedSettings.prefs,
                            key,
                            true
                        )
                        ComparisonUtils.showToast(
                            screen,
                            2131952047,
                            0
                        )
                    }
                }
                // The toolbar menu and toolbar are rebuilt from currentColor after updateColors
                // has run.
                screen.updateMenu(
                    screen.getBinding().customizationToolbar.getMenu(),
                    screen.currentColor()
                )
                screen.setupToolbar(
                    screen.getBinding().customizationToolbar,
                    PointerStyle.Arrow,
                    screen.currentColor(),
                    null,
                    adIdRes = 2131951696
                )
                return
            }
        }
    }
}
