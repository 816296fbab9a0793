/*
 * Logs two raw names through FirebaseEventLogger with an analytics instance built on the
 * Robolectric application, then compares the names of the last two recorded events.
 */
package app.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Analytics event names are cleaned and cut to 40 characters before they are sent. */
@RunWith(RobolectricTestRunner::class)
class FirebaseEventLoggerTest {

    @Test
    fun namesAreCleanedAndCut() {
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        val logger = FirebaseEventLogger.helper.getInstance()
        logger.analytics = analytics
        logger.logEvent(Bundle(), " open home, splash ")
        logger.logEvent(Bundle(), "a very long event name, longer than forty characters")

        val (cleaned, cut) = analytics.events.takeLast(2).map { it.first }
        // " open home, splash " is trimmed, and the comma and the following space each become "_",
        // giving the double underscore.
        assertEquals("open_home__splash", cleaned)
        // The cleaned name is cut after "fort", which is the 40th character.
        assertEquals("a_very_long_event_name__longer_than_fort", cut)
    }
}
