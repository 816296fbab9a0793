/*
 * Holds the language list for the language screen. languagesState exposes the same F_2 instance as
 * languagesData, which loadLanguages fills.
 */
package app.language

import androidx.lifecycle.F_2
import androidx.lifecycle.ViewModel
import com.ralrazo.event.planner.reminder.applanguage.AppLanguageModel
import repository.AppLanguageRepository

class LanguageViewModel(
    val appLanguageRepository: AppLanguageRepository
) : ViewModel() {

    val languagesData = F_2<ArrayList<AppLanguageModel>>(0)
    val languagesState: F_2<ArrayList<AppLanguageModel>> = languagesData

}
