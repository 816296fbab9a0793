// Stand-in for AppCompat's per-app locales under an obfuscated name (k.l): c() reads them, [a] is
// the locale list asked for (empty when the app follows the system).
package k

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

class l(@JvmField val a: LocaleListCompat) {
    companion object {
        @JvmStatic
        fun c(): l = l(AppCompatDelegate.getApplicationLocales())
    }
}
