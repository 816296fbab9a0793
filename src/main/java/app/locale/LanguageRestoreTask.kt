package app.locale

import androidx.appcompat.app.AppCompatDelegate
import android.os.Handler
import android.os.Looper
import androidx.core.os.LocaleListCompat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The compiled form of a suspend block (scope, continuation) that asks for the saved language
 * again as the app's locale, on the main thread; it finishes without suspending.
 */
class LanguageRestoreTask(
    private val language: String,
    private val completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        Handler(Looper.getMainLooper()).post { AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language)) }
        return Unit
    }
}
