/*
 * Builds the language view model through its factory, loads the list for country code in, and
 * checks that the resulting state puts hi first and en second, with more entries behind them.
 */
package app.language

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.AppLanguageRepository

/** The language screen's list, loaded through its view model, the country's language first. */
@RunWith(RobolectricTestRunner::class)
class LanguageListTest {

    @Test
    fun loadsTheListWithTheCountrysLanguageFirst() {
        val viewModel = LanguageViewModelFactory(AppLanguageRepository(1)).create(LanguageViewModel::class.java)
        // runBlocking keeps the test thread waiting for the load. Idling the main looper then
        // delivers any value posted to the state before it is read.
        runBlocking { viewModel.loadLanguages(RuntimeEnvironment.getApplication(), "in") }
        shadowOf(Looper.getMainLooper()).idle()

        val languages = viewModel.languagesState.value!!
        assertTrue(languages.size > 1)
        assertEquals("hi", languages[0].languageCode)
        assertEquals("en", languages[1].languageCode)
    }
}
