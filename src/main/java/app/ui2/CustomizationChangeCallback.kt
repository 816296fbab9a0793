/*
 * Applies the result of a color picker to the customization screen, with kind naming the slot: 0
 * accent, 1 secondary, 2 theme, and any other value primary. Except in kind 2, nothing happens
 * unless success is true and hasColorChanged reports that the picked color differs from the stored
 * one. Each applying branch stores the color and calls markChanged; all branches but the accent
 * one also refresh colors through updateColors. Kind 2 also handles a cancelled pick by rebuilding
 * the toolbar and theme from the stored theme color.
 */
package app.ui2

import app.styles.ViewBindings
import app.types.PointerStyle
import com.example.base_module.activities.CustomizationActivity

class CustomizationChangeCallback(
    val activity: CustomizationActivity,
    val kind: Int
) : Function2<Boolean, Int, Unit> {

    override fun invoke(success: Boolean, color: Int) {
        val selectedColor = color
        when (kind) {
            0 -> {
                if (success && CustomizationActivity.hasColorChanged(
                        activity,
                        activity.getAccentColor(),
                        selectedColor
                    )
                ) {
                    val screen = activity
                    screen.setAccentColor(selectedColor)
                    screen.markChanged()
                    // The status bar takes currentColor only when custom colors are on, or when
                    // primary, theme and secondary all still hold the three values compared here.
                    // Otherwise an accent change leaves the status bar alone.
                    if (screen.hasCustomColors() || screen.getPrimaryColor() == -1 && screen.getThemeColor() == -16777216 && screen.getSecondaryColor() == -16777216) {
                        screen.setStatusColor(screen.currentColor())
                    }
                }
                return
            }
            1 -> {
                if (success && CustomizationActivity.hasColorChanged(
                        activity,
                        activity.getSecondaryColor(),
                        selectedColor
                    )
                ) {
                    val screen = activity
                    screen.setSecondaryColor(selectedColor)
                    // The secondary color also paints the window's decor view background right
                    // away.
                    screen.getWindow().getDecorView().setBackgroundColor(selectedColor)
                    screen.markChanged()
                    val selected = screen.getSelectedColor()
                    val noColor = screen.getNoColor()
                    // When the selected color equals noColor, noColor itself is passed on. Any
                    // other selection is replaced by resolveThemeColor. The second argument is
                    // always false here.
                    screen.updateColors(
                        if (selected != noColor) screen.resolveThemeColor() else noColor,
                        false
                    )
                }
                return
            }
            2 -> {
                val screen = activity
                // The prompt dialog reference is cleared first, on success and on cancel alike.
                screen.setPromptDialog(null)
                val pointerStyle = PointerStyle.Arrow
                if (success) {
                    if (CustomizationActivity.hasColorChanged(
                            screen,
                            screen.getThemeColor(),
                            selectedColor
                        )
                    ) {
                        screen.setThemeColor(selectedColor)
                        screen.setStatusColor(selectedColor)
                        screen.applyChangedColor(selectedColor)
                        screen.markChanged()
                        val selected = screen.getSelectedColor()
                        val noColor = screen.getNoColor()
                        screen.updateColors(
                            if (selected != noColor) screen.resolveThemeColor() else noColor,
                            false
                        )
                        // The theme resource is derived from the new color after the color setters
                        // above have run.
                        screen.setTheme(
                            ViewBindings.getThemeRes(
                                screen,
                                selectedColor,
                                2
                            )
                        )
                    }
                    // This runs on every successful pick, even when the color matched the stored
                    // theme color, so the toolbar menu and toolbar always show the picked color.
                    screen.updateMenu(
                        screen.getBinding().customizationToolbar.getMenu(),
                        selectedColor
                    )
                    screen.setupToolbar(
                        screen.getBinding().customizationToolbar,
                        pointerStyle,
                        selectedColor,
                        null,
                        adIdRes = 2131951696
                    )
                } else {
                    // On cancel nothing is stored. Status bar, theme, menu and toolbar are rebuilt
                    // from the saved theme color, and the toolbar is also tinted, which the
                    // success path does not do.
                    screen.setStatusColor(screen.getThemeColor())
                    screen.setTheme(
                        ViewBindings.getThemeRes(
                            screen,
                            screen.getThemeColor(),
                            2
                        )
                    )
                    screen.updateMenu(
                        screen.getBinding().customizationToolbar.getMenu(),
                        screen.getThemeColor()
                    )
                    screen.setupToolbar(
                        screen.getBinding().customizationToolbar,
                        pointerStyle,
                        screen.getThemeColor(),
                        null,
                        adIdRes = 2131951696
                    )
                    screen.tintToolbar(
                        screen.getBinding().customizationToolbar,
                        screen.getThemeColor()
                    )
                }
                return
            }
            else -> {
                if (success && CustomizationActivity.hasColorChanged(
                        activity,
                        activity.getPrimaryColor(),
                        selectedColor
                    )
                ) {
                    val screen = activity
                    screen.setPrimaryColor(selectedColor)
                    // The primary color is also passed to applyAccent before the shared color
                    // refresh.
                    screen.applyAccent(selectedColor)
                    screen.markChanged()
                    val selected = screen.getSelectedColor()
                    val noColor = screen.getNoColor()
                    screen.updateColors(
                        if (selected != noColor) screen.resolveThemeColor() else noColor,
                        false
                    )
                }
                return
            }
        }
    }
}
