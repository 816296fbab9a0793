package locales

import android.os.LocaleList
import java.util.Locale

/** Reads the user's locale preferences. */
object LocaleListHelper {
    /** The most preferred locale of the list. */
    @JvmStatic
    fun firstLocale(locales: LocaleList): Locale = locales.get(0)
}
