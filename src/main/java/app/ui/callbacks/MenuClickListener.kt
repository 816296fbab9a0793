package app.ui.callbacks

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.common.ComparisonUtils
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.MainActivity
import com.ralrazo.event.planner.reminder.applanguage.AppLanguageActivity

/**
 * A toolbar's menu clicks; kind 5 is the language screen's Done: the chosen language becomes the
 * app's, the choice is remembered ("is_app_language_set", which the splash checks), and a first
 * run coming from the splash goes on to the main screen.
 */
class MenuClickListener(private val target: Any, private val kind: Int) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_done) return false
        val activity = target as AppLanguageActivity
        ComparisonUtils.setPreference(activity, "is_app_language_set", true)
        val fromSplash = activity.intent.getBooleanExtra("is_from_splash", true)
        if (fromSplash) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
        activity.finish()
        // Set last, and only when it changes the language: a changed locale recreates the screens
        // still open.
        val code = activity.adapter?.selectedLanguage?.languageCode
        if (code != null && code != activity.resources.configuration.locales[0].language) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code))
        }
        return true
    }
}
