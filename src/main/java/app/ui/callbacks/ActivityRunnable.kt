package app.ui.callbacks

import app.theme.SharedTheme
import com.example.base_module.activities.CustomizationActivity

/**
 * Run on the customization screen once the shared theme was asked for ([kind] 27): its colours
 * are shown as the shared theme, or the stored colours when none came.
 */
class ActivityRunnable(private val activity: CustomizationActivity, private val kind: Int) : Runnable {
    override fun run() {
        val theme = activity.storedSharedTheme as? SharedTheme.Colors
        if (theme == null) {
            activity.restoreDefaults()
            return
        }
        activity.setPrimaryColor(theme.textColor)
        activity.setSecondaryColor(theme.backgroundColor)
        activity.setThemeColor(theme.primaryColor)
        activity.setAccentColor(theme.accentColor)
        activity.updateColors(CustomizationActivity.THEME_SHARED, false)
    }
}
