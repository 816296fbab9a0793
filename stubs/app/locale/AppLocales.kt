// Stand-in for AppCompat's AppCompatDelegate.setApplicationLocales under another name: hands on to it.
package app.locale

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

object AppLocales {
    @JvmStatic
    fun setLocales(locales: LocaleListCompat) = AppCompatDelegate.setApplicationLocales(locales)
}
