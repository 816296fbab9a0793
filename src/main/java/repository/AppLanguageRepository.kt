package repository

import android.content.Context
import com.ralrazo.event.planner.reminder.applanguage.AppLanguageModel
import java.util.Locale

/**
 * The languages the app offers, each named in English and in itself. The languages of the
 * country given as languagePath come first, the others keep their order.
 */
class AppLanguageRepository(val kind: Int) {

    fun fetchLanguages(context: Context, languagePath: String): ArrayList<AppLanguageModel> {
        val languages = LANGUAGE_TAGS.mapIndexed { index, tag ->
            val locale = Locale.forLanguageTag(tag)
            AppLanguageModel(
                id = index + 1,
                countryName = locale.getDisplayCountry(Locale.ENGLISH),
                countryCode = locale.country,
                languageName = locale.getDisplayLanguage(Locale.ENGLISH),
                languageTranslatedName = locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) },
                languageCode = locale.language
            )
        }
        val (local, others) = languages.partition { it.countryCode.equals(languagePath, ignoreCase = true) }
        return ArrayList(local + others)
    }

    companion object {
        val LANGUAGE_TAGS = listOf(
            "en-US", "fr-FR", "de-DE", "es-ES", "it-IT", "pt-BR", "ru-RU", "tr-TR",
            "ar-SA", "hi-IN", "id-ID", "ja-JP", "ko-KR", "zh-CN", "vi-VN", "th-TH"
        )
    }
}
