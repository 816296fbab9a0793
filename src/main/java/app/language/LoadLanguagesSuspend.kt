/*
 * Fetches the language list from the repository and passes it to languagesData.g. An empty list is
 * used instead when the fetch throws or returns null.
 */
package app.language

import android.content.Context
import com.ralrazo.event.planner.reminder.applanguage.AppLanguageModel

suspend fun LanguageViewModel.loadLanguages(context: Context, languagePath: String) {
    val result = runCatching {
        appLanguageRepository.fetchLanguages(context, languagePath)
    }
    languagesData.g(result.getOrNull() ?: arrayListOf<AppLanguageModel>())
}
