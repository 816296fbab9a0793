/*
 * Chooses the light or dark theme for the call-end activity from the stored theme mode and applies
 * it through static helpers on CallEndActivity.
 */
package caller.ui

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.example.demoapp.caller.activity.CallEndActivity

suspend fun applyThemeMode(activity: CallEndActivity) {
    val themeMode = activity.callerPreference.themeMode
    when (themeMode) {
        AppCompatDelegate.MODE_NIGHT_NO -> CallEndActivity.applyLightTheme(activity)
        AppCompatDelegate.MODE_NIGHT_YES -> CallEndActivity.applyDarkTheme(activity)
        else -> {
            // Any other mode follows the system night setting
            val nightModeFlags =
                activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            // Any value other than UI_MODE_NIGHT_YES, including UI_MODE_NIGHT_UNDEFINED, falls
            // back to the light theme.
            when (nightModeFlags) {
                Configuration.UI_MODE_NIGHT_YES -> CallEndActivity.applyDarkTheme(activity)
                Configuration.UI_MODE_NIGHT_NO -> CallEndActivity.applyLightTheme(activity)
                else -> CallEndActivity.applyLightTheme(activity)
            }
        }
    }
}
