package util

import android.content.Context
import java.util.Locale

/** Language codes as the language list writes them. */
object LanguageCodeUtils {
    /** The code in the form Locale gives it (a tag such as "pt-BR" becomes "pt"). */
    @JvmStatic
    fun resolveLanguageCode(context: Context, code: String): String = Locale.forLanguageTag(code).language
}
