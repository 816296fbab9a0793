/*
 * The first test checks what starting the Application leaves behind: the app class is App, the
 * caller helper's name is the app name, and Firebase Analytics logged a "build_type" event. The
 * second runs a first launch offline and idles the splash for six seconds of looper time. It
 * expects the language screen next, and once that list has rows, the done action must store the
 * language flag and start MainActivity.
 */
package com.ralrazo.event.planner.reminder

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.common.ComparisonUtils
import com.example.demoapp.caller.helper.CallerDataHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralrazo.event.planner.reminder.activities.MainActivity
import com.ralrazo.event.planner.reminder.activities.SplashScreenActivity
import com.ralrazo.event.planner.reminder.applanguage.AppLanguageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.waitFor
import java.time.Duration

/** The application's start, then the splash, then on a first run the language screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartConfiguresTheCallerModuleAndLogsTheBuildType() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertEquals(app.getString(R.string.app_name), CallerDataHelper.with().callerName)
        // Each logged event is a pair whose first element is the event name.
        assertTrue(FirebaseAnalytics.getInstance(app).events.any { it.first == "build_type" })
    }

    @Test
    fun firstRunGoesFromTheSplashToTheLanguageScreenAndOnToTheMainScreen() {
        // Offline no splash ad loads, so the progress ticker moves on (online: ads.AdsFromScreensTest).
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A capabilities object with nothing added, so the active network has no internet
        // capability.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // idleFor advances the clock as well as running tasks, so callbacks timed up to six
        // seconds out fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(AppLanguageActivity::class.java.name, next.component!!.className)

        val language = Robolectric.buildActivity(AppLanguageActivity::class.java, next).setup().get()
        val list = language.findViewById<RecyclerView>(R.id.rv_languages)
        // The list fills after setup, so the done action waits until the adapter reports at least
        // one row.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        val toolbar = language.findViewById<Toolbar>(R.id.task_toolbar)
        toolbar.menu.performIdentifierAction(R.id.action_done, 0)
        // The flag is read with a default of false, so true shows that the done action wrote it.
        assertTrue(ComparisonUtils.baseConfig(language).prefs.getBoolean("is_app_language_set", false))
        assertEquals(MainActivity::class.java.name, shadowOf(language).nextStartedActivity.component!!.className)
    }
}
