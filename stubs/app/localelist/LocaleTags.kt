// Stand-in for AndroidX LocaleListCompat.forLanguageTags under another name: hands on to it.
package app.localelist

import androidx.core.os.LocaleListCompat

object LocaleTags {
    @JvmStatic
    fun parse(tags: String): LocaleListCompat = LocaleListCompat.forLanguageTags(tags)
}
