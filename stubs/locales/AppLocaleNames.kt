// Stand-ins for AppCompat's per-app locale internals (served package: androidx.appcompat):
// ReminderFragment is AppCompatDelegate's locale bookkeeping, ImageViewTarget its API 33 helper
// and LocaleLists its API 24 helper.
package locales

import android.app.LocaleManager
import android.content.Context
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import storage.PermissionChecker

object ReminderFragment {
    class AppLocales(val locales: LocaleListCompat)

    /** Set once the stored locales have been handed to the framework (API 33 and up). */
    @JvmStatic
    var isFrameworkSyncChecked = false

    @JvmStatic
    fun getApplicationLocales() = AppLocales(AppCompatDelegate.getApplicationLocales())

    /** Below API 33: restores the stored locales when none is asked for, else stores the asked ones. */
    @JvmStatic
    fun syncRequestedAndStoredLocales(context: Context) {
        val requested = AppCompatDelegate.getApplicationLocales()
        if (requested.isEmpty) {
            val stored = PermissionChecker.readLocales(context)
            if (stored.isNotEmpty()) AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(stored))
        } else {
            PermissionChecker.persistLocales(context, requested.toLanguageTags())
        }
    }
}

object ImageViewTarget {
    @JvmStatic
    fun setApplicationLocales(localeManager: Any, locales: LocaleList) {
        (localeManager as LocaleManager).applicationLocales = locales
    }
}

object LocaleLists {
    @JvmStatic
    fun forLanguageTags(tags: String): LocaleList = LocaleList.forLanguageTags(tags)
}
