/*
 * Lets ViewModelProvider build a LanguageViewModel with its AppLanguageRepository, which a
 * no-argument factory could not pass.
 */
package app.language

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.AppLanguageRepository

class LanguageViewModelFactory(
    val repository: AppLanguageRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts LanguageViewModel or any supertype of it, such as ViewModel. Any other class is
        // rejected with IllegalArgumentException.
        if (modelClass.isAssignableFrom(LanguageViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LanguageViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
